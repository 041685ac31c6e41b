/*
 * A Visible component that builds an od.c_2 from a type, text and extra arguments.
 */
package app.nav;

public interface MessageBuilder extends Visible {
    od.c_2 buildMessage(Ud.d_2 type, String text, Object... args);
}
