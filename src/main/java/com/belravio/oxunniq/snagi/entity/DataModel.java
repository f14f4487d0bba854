/*
 * A holder with public mutable fields, filled by DataSource and shown by ItemAdapter and
 * MathFormulaActivity.
 */
package com.belravio.oxunniq.snagi.entity;

import java.util.List;

/**
 * One entry of the formula list: a grade, a title and that title's formulas.
 */
public class DataModel {
    public String grade;
    public String title;
    public List<String> formulas;

    public DataModel(String grade, String title, List<String> formulas) {
        this.grade = grade;
        this.title = title;
        // The list is kept as passed, not copied.
        this.formulas = formulas;
    }
}
