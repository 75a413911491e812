/*
 * Receives the outcome of an asynchronous request; handling a failure is optional.
 */
package lesson.help.rfour.util.baidu;

public interface Callback {

    default void onFail(String msg) {
    }

    void onSuccess(String result);
}
