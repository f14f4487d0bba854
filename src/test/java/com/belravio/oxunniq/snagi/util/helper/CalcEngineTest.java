/*
 * Calls CalcEngine.calculate directly, with no screen involved. It checks the two-element answer:
 * the text to show and whether it is an error, as the strings true or false. It covers precedence,
 * functions and constants, exact big powers, error messages, and stopping a run from another
 * thread.
 */
package com.belravio.oxunniq.snagi.util.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigInteger;
import org.junit.Test;

public class CalcEngineTest {

    private static void ok(String expected, String expr) {
        // The expression is the assertion message, so a failure names its input.
        assertArrayEquals(expr, new String[]{expected, "false"}, CalcEngine.calculate(expr));
    }

    private static void err(String message, String expr) {
        assertArrayEquals(expr, new String[]{message, "true"}, CalcEngine.calculate(expr));
    }

    @Test
    public void precedenceAndParentheses() {
        ok("7", "1 + 2 * 3");
        ok("9", "(1+2)•3");
        // Power binds tighter than unary minus, so -2^2 is -4. It is right associative, so 2^3^2
        // is 2^9, which is 512.
        ok("-4", "-2^2");
        ok("512", "2^3^2");
        ok("0.25", "1/4");
        // 1/3 shows 34 significant digits, and 0.1+0.2-0.3 gives exactly 0, so this arithmetic is
        // decimal, not binary floating point.
        ok("0.3333333333333333333333333333333333", "1/3");
        // % divides by 100, so 3*50% is 3*0.5, which is 1.5.
        ok("1.5", "3*50%");
        ok("0.5", "2^-1");
        ok("0", "0.1+0.2-0.3");
    }

    @Test
    public void functionsAndConstants() {
        ok("0", "sin(0)");
        // sin(π) gives exactly 0. Constants and fractional powers carry 16 significant digits,
        // fewer than division's 34.
        ok("0", "sin(π)");
        ok("3.141592653589793", "π");
        ok("2.718281828459045", "e");
        ok("3", "√9");
        ok("2", "log(100)");
        ok("1", "ln(e)");
        ok("1.414213562373095", "2^0.5");
    }

    @Test
    public void longExactPower() {
        String[] c = CalcEngine.calculate("9^2000");
        // 9^2000 is exact: all 1909 digits equal BigInteger's value.
        assertEquals(1909, c[0].length());
        assertEquals(BigInteger.valueOf(9).pow(2000).toString(), c[0]);
    }

    @Test
    public void errors() {
        err("表达式错误", "");
        err("表达式错误", "1+");
        err("表达式错误", "(2");
        err("表达式错误", "2)");
        // Each kind of error has its own message, always paired with true.
        err("除数不能为0", "5/(1-1)");
        err("超出定义域", "asin(2)");
        err("超出定义域", "ln(0)");
        err("超出定义域", "√-1");
    }

    @Test
    public void stopEndsRunningCalculation() throws Exception {
        final String[][] out = new String[1][];
        Thread t = new Thread(() -> out[0] = CalcEngine.calculate("9^99999999"));
        t.start();
        // The 200 ms sleep lets the run get going before stop; 9^99999999 takes far longer than
        // the 5 s join.
        Thread.sleep(200);
        CalcEngine.stop();
        t.join(5000);
        assertFalse(t.isAlive());
        assertArrayEquals(new String[]{"运算已停止", "true"}, out[0]);
        // A new calculation right after succeeds, so stop does not stay in effect.
        ok("2", "1+1");
    }
}
