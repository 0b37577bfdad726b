/*
 * Finite-field arithmetic with size elements: the constructor builds power and logarithm tables
 * from a polynomial, and multiply turns a product into a sum of logarithms. It also holds the zero
 * polynomial that GaloisPoly uses.
 */
package galois;


public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitivePoly;
    public final int size;
    public final GaloisPoly zero;

    static {
        new GaloisField(0x1069, 0x1000, 1);
        new GaloisField(0x409, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD = new GaloisField(0x11D, 256, 0);
        new GaloisField(0x12D, 256, 1);
    }

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        super();
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent and logarithm tables of the field
        int x = 1;
        int i;
        for(i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x <<= 1;
            if(x >= size) {
                x = (x ^ primitivePoly) & size - 1;
            }
        }
        // For a primitive polynomial the powers repeat after size-1 steps, so expTable[size-1] is
        // 1 again; stopping early keeps logTable[1] at 0.
        for(i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    public int multiply(int a, int b) {
        // Zero has no logarithm, so a 0 factor returns 0 directly; in the 256-element field, 128
        // times 2 gives expTable[(7+1) mod 255] = 29.
        if(a != 0) {
            if(b == 0) {
                return 0;
            }
            return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
        }
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("GF(0x").append(Integer.toHexString(this.primitivePoly)).append(',').append(this.size).append(')').toString();
    }
}
