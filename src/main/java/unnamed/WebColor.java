package unnamed;

/**
 * One swatch of the web site colours: the hex colour shown and the w3 CSS class written into the
 * exported site.
 */
public final class WebColor {
    public final String color;
    public final String value;

    public WebColor(String color, String value) {
        this.color = color;
        this.value = value;
    }
}
