/*
 * Holds a reply's code and msg, plus an obj carrying privContent; the three constants give named
 * code values.
 */
package lesson.help.rfour.entity;

public class PolicyModel {
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    public int code;
    public String msg;
    public Obj obj;
    public static class Obj{
        public String privContent;
    }
}
