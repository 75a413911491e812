/*
 * Declares an empty public class with no fields or methods.
 */
package lesson.help.rfour;

public class DataBindingTriggerClass {
}
