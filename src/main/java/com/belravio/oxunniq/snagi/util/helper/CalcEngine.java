/*
 * Each call of calculate() makes a fresh parser whose s and pos belong only to that call. The
 * generation counter is static and shared with stop(), which may run on another thread. Parsing
 * descends from expr() (+ and -) to term() (* and /) to unary() (signs, % and ^) to primary()
 * (numbers, brackets, constants and functions), and brackets loop back to expr(). Every error
 * travels up as an exception, and calculate() turns it into a two-element array.
 */
package com.belravio.oxunniq.snagi.util.helper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Recursive-descent calculator for the maths keypad. + - * / and whole powers are exact
 * (BigDecimal); functions, roots, constants and fractional powers go through double.
 * Returns {result, "false"} or {error message, "true"}.
 */
public final class CalcEngine {
    private static final String ERR_SYNTAX = "表达式错误";
    private static final String ERR_DIV_ZERO = "除数不能为0";
    private static final String ERR_DOMAIN = "超出定义域";
    private static final String ERR_STOPPED = "运算已停止";

    // stop() bumps this; a running calculation compares it with the value it started with
    private static final AtomicInteger generation = new AtomicInteger();

    private String s;
    /**
     * The generation read when this calculation began.
     */
    private int gen;
    /**
     * Index of the next unread character of s, advanced only by eat() and by the digit and letter
     * scans in primary().
     */
    private int pos;

    private CalcEngine() {
    }

    public static String[] calculate(String expression) {
        CalcEngine p = new CalcEngine();
        p.gen = generation.get();
        try {
            // All whitespace is removed first, so "1 + 2" and "1+2" parse alike. A null expression
            // becomes "", which fails as a syntax error.
            p.s = expression == null ? "" : expression.replaceAll("\\s+", "");
            BigDecimal r = p.expr();
            // Input left over after a full expression is an error, such as the ")" in "1)" or the
            // "π" in "2π", so implicit multiplication is not accepted.
            if (p.pos != p.s.length()) throw new CalcError(ERR_SYNTAX);
            // Zero prints as "0" whatever its scale, for example sin(0) at scale 15. Other results
            // drop trailing zeros and never use exponent form, so 1E+2 prints as 100.
            return new String[]{r.signum() == 0 ? "0" : r.stripTrailingZeros().toPlainString(), "false"};
        } catch (CalcError e) {
            return new String[]{e.getMessage(), "true"};
        } catch (ArithmeticException e) {
            // Arithmetic failures raised by BigDecimal itself are reported as out of domain.
            return new String[]{ERR_DOMAIN, "true"};
        } catch (RuntimeException | StackOverflowError e) {
            // Malformed numbers such as "1.2.3", which raise NumberFormatException, and nesting
            // too deep for the stack both count as syntax errors.
            return new String[]{ERR_SYNTAX, "true"};
        }
    }

    public static void stop() {
        // Only calculations already running see the new value; one started afterwards reads it at
        // its start and runs normally.
        generation.incrementAndGet();
    }

    private void check() {
        // Called at every unary() and every square-and-multiply step, so a stopped calculation
        // ends with ERR_STOPPED at its next such point.
        if (generation.get() != gen) throw new CalcError(ERR_STOPPED);
    }

    private boolean eat(char c) {
        // Returns false at the end of input, so callers can test for optional characters without
        // checking the length.
        if (pos >= s.length() || s.charAt(pos) != c) return false;
        pos++;
        return true;
    }

    /**
     * Left-associative, so "5-2-1" subtracts in order and gives 2.
     */
    private BigDecimal expr() {
        BigDecimal r = term();
        while (true) {
            if (eat('+')) r = r.add(term());
            else if (eat('-')) r = r.subtract(term());
            else return r;
        }
    }

    private BigDecimal term() {
        BigDecimal r = unary();
        while (true) {
            // Both '*' and '•' multiply.
            if (eat('*') || eat('•')) {
                r = r.multiply(unary());
            } else if (eat('/')) {
                BigDecimal d = unary();
                // Checked before dividing, so division by zero gets its own message instead of the
                // domain error.
                if (d.signum() == 0) throw new CalcError(ERR_DIV_ZERO);
                // DECIMAL128 keeps 34 significant digits, so 1/3 gives 34 threes instead of
                // failing on a decimal that never ends.
                r = r.divide(d, MathContext.DECIMAL128);
            } else {
                return r;
            }
        }
    }

    // sign, then a factor with optional right-associative ^ (so -2^2 = -4)
    private BigDecimal unary() {
        // Every factor passes through here, so a stop is noticed within one factor of parsing.
        check();
        // "-2^2" negates the result of 2^2 and gives -4, and "--3" gives 3.
        if (eat('-')) return unary().negate();
        if (eat('+')) return unary();
        BigDecimal base = primary();
        while (eat('%')) base = base.movePointLeft(2);
        // The exponent is parsed by unary(), so "2^3^2" is 2^9 = 512 and "2^-1" is 0.5.
        return eat('^') ? power(base, unary()) : base;
    }

    private BigDecimal primary() {
        // A bracket restarts at expr(), so any full expression may sit inside one.
        if (eat('(')) return closeParen(expr());
        // The root takes one unary operand, including that operand's own ^, so "√2^2" is √4 = 2. A
        // negative operand gives NaN and so a domain error.
        if (eat('√')) return fromDouble(Math.sqrt(unary().doubleValue()));
        if (eat('π')) return fromDouble(Math.PI);
        int start = pos;
        while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
        if (pos > start) return new BigDecimal(s.substring(start, pos));
        while (pos < s.length() && s.charAt(pos) >= 'a' && s.charAt(pos) <= 'z') pos++;
        String name = s.substring(start, pos);
        // "e" alone is the constant; any other name must be followed by "(", an argument and ")".
        if (name.equals("e")) return fromDouble(Math.E);
        if (name.isEmpty() || !eat('(')) throw new CalcError(ERR_SYNTAX);
        // Functions work in double, with angles in radians.
        double x = closeParen(expr()).doubleValue();
        switch (name) {
            case "sin": return fromDouble(Math.sin(x));
            case "cos": return fromDouble(Math.cos(x));
            case "tan": return fromDouble(Math.tan(x));
            case "asin": return fromDouble(Math.asin(x));
            case "acos": return fromDouble(Math.acos(x));
            case "atan": return fromDouble(Math.atan(x));
            case "ln": return fromDouble(Math.log(x));
            // log is base 10 and ln is natural; log(0) is negative infinity and so a domain error.
            case "log": return fromDouble(Math.log10(x));
            default: throw new CalcError(ERR_SYNTAX);
        }
    }

    private BigDecimal closeParen(BigDecimal r) {
        if (!eat(')')) throw new CalcError(ERR_SYNTAX);
        return r;
    }

    private BigDecimal power(BigDecimal x, BigDecimal y) {
        y = y.stripTrailingZeros();
        // A fractional exponent, or one too large for a long loop count, goes through Math.pow.
        // 2^0.5 gives 1.414213562373095, while (-8)^0.5 is NaN and so a domain error.
        if (y.scale() > 0 || y.toBigInteger().bitLength() > 62) {
            return fromDouble(Math.pow(x.doubleValue(), y.doubleValue()));
        }
        BigDecimal r = BigDecimal.ONE;
        // Square-and-multiply over the exponent's bits: for y = 5 (binary 101), r takes x and
        // later x^5, after x has been squared twice, in three steps instead of five.
        for (long n = Math.abs(y.longValue()); n > 0; n >>= 1) {
            check(); // square-and-multiply, stoppable between multiplications
            if ((n & 1) == 1) r = r.multiply(x);
            if (n > 1) x = x.multiply(x);
        }
        // A negative exponent inverts the positive power: 2^-2 computes 4 and returns 0.25.
        if (y.signum() >= 0) return r;
        // Zero to a negative power, such as 0^-1, is reported as division by zero.
        if (r.signum() == 0) throw new CalcError(ERR_DIV_ZERO);
        return BigDecimal.ONE.divide(r, MathContext.DECIMAL128);
    }

    private static BigDecimal fromDouble(double d) {
        // NaN and infinity come from arguments out of range, such as asin(2) or ln(-1).
        if (Double.isNaN(d) || Double.isInfinite(d)) throw new CalcError(ERR_DOMAIN);
        // Every double result is rounded to 15 decimals, so sin(π) prints 0 rather than about
        // 1.2E-16.
        return BigDecimal.valueOf(d).setScale(15, RoundingMode.HALF_UP);
    }

    private static final class CalcError extends RuntimeException {
        CalcError(String message) {
            // No suppressed exceptions and no stack trace are recorded, which keeps throwing it
            // cheap, since the parser throws it for every error.
            super(message, null, false, false);
        }
    }
}
