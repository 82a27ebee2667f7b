package app.listener;

/** Receives the text a search or lookup produced. */
public interface Listener {
    void displayQuoteOutput(String quoteOutput);
}
