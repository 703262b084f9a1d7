package com.seldatia.minegocioplus.templete;

/**
 * Style of the native ad template. The app only builds the default style, which keeps the look of
 * the template's layout.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
