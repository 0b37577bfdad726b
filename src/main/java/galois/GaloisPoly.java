/*
 * Polynomial over a GaloisField, with coefficients stored highest degree first and leading zeros
 * removed, so the first entry is nonzero unless the polynomial is zero. Addition XORs aligned
 * coefficients, multiplyByMonomial scales and shifts by a power of x, and toString prints
 * coefficients as powers of a through the field's log table.
 */
package galois;

import java.util.Objects;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        super();
        // An empty array has no degree, so it is rejected.
        if(coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Leading zeros are stripped so getDegree and isZero can rely on the first entry:
        // {0,0,5,1} becomes {5,1}, and all zeros become {0}. Otherwise the caller's array is kept
        // without copying.
        if(length > 1 && coefficients[0] == 0) {
            int firstNonZero;
            for(firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero) {
            }
            if(firstNonZero == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int newLength = length - firstNonZero;
            this.coefficients = new int[newLength];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, newLength);
            return;
        }
        this.coefficients = coefficients;
    }

    public GaloisPoly addOrSubtract(GaloisPoly other) {
        // Both operands must share one field.
        if(!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if(this.isZero()) {
            return other;
        }
        if(other.isZero()) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        // Swaps so that larger holds the longer array; the shorter one lines up with its
        // low-degree end.
        if(larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // Terms found only in the longer polynomial are copied, and overlapping ones are XORed,
        // since addition and subtraction are the same here: {1,0,1} plus {1,1} gives {1,1,0}.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for(int i = lengthDiff; i < larger.length; ++i) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GaloisPoly(this.field, sum);
    }

    public int getCoefficient(int degree) {
        // Counts from the end because the array is highest degree first: for {5,1}, degree 0 gives
        // 1 and degree 1 gives 5.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        // Holds because the constructor leaves a leading 0 only in the zero polynomial.
        return this.coefficients[0] == 0;
    }

    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if(degree < 0) {
            throw new IllegalArgumentException();
        }
        if(coefficient == 0) {
            return this.field.zero;
        }
        int length = this.coefficients.length;
        // The extra degree slots stay 0, which shifts every term up: {3,1} times x^2 with
        // coefficient 1 gives {3,1,0,0}.
        int[] product = new int[degree + length];
        for(int i = 0; i < length; ++i) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new GaloisPoly(this.field, product);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(this.getDegree() * 8);
        for(int degree = this.getDegree(); degree >= 0; --degree) {
            int coefficient = this.getCoefficient(degree);
            if(coefficient == 0) {
                continue;
            }
            if(coefficient < 0) {
                builder.append(" - ");
                coefficient = -coefficient;
            }
            else if(builder.length() > 0) {
                builder.append(" + ");
            }
            // A coefficient of 1 is omitted except on the constant term; other values print as a
            // power of a taken from logTable, so {1,2,1} prints as x^2 + ax + 1.
            if(degree == 0 || coefficient != 1) {
                GaloisField galoisField = this.field;
                Objects.requireNonNull(galoisField);
                if(coefficient == 0) {
                    throw new IllegalArgumentException();
                }
                int alphaPower = galoisField.logTable[coefficient];
                if(alphaPower == 0) {
                    builder.append('1');
                }
                else if(alphaPower == 1) {
                    builder.append('a');
                }
                else {
                    builder.append("a^");
                    builder.append(alphaPower);
                }
            }
            if(degree != 0) {
                if(degree == 1) {
                    builder.append('x');
                }
                else {
                    builder.append("x^");
                    builder.append(degree);
                }
            }
        }
        return builder.toString();
    }
}
