/*
 * A LitePal entity whose single public field is its stored column.
 */
package com.belravio.oxunniq.snagi.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One saved calculation, stored by LitePal as "expression=result".
 */
public class MathCalcRecordModel extends LitePalSupport {
    public String content;
}
