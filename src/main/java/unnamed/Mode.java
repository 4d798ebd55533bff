/*
 * Two constants, each carrying its number stored as a short.
 */
package unnamed;

public enum Mode {
    ONE(1),
    TWO(2);

    public short value;

    Mode(int n) {
        this.value = (short)n;
    }

    public short getValue() {
        return this.value;
    }
}
