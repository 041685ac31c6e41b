package app.chat.ui;

import app.compose.ComposableLambda;

/**
 * Builds one shared ComposableLambda around the TextButtonLabel instance when the class loads.
 */
public abstract class ComposeLambdaHolder {
    public static final ComposableLambda composableLambda;

    static {
        TextButtonLabel label = TextButtonLabel.instance;
        composableLambda = new ComposableLambda(-1212579235, label, false);
    }
}
