/*
 * Holds only the data binding id _all, which is 0.
 */
package lesson.help.rfour;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
