package component;

/** What the application keeps as its component (see AppComponent). */
public interface ComponentHolder {
}
