/*
 * Wraps a string with a flag saying whether toString renders it quoted and escaped through
 * JsonEscapes.appendQuoted, while getText always returns the raw stored text. Equality and hashing
 * use both the flag and the text, so the same string escaped and unescaped are different values.
 */
package unnamed;

public final class EscapableText extends ComponentModel {
    public final boolean escaped;
    public final String text;

    public EscapableText(String str, boolean z) {
        // A null str throws NullPointerException here, before any field is set.
        str.getClass();
        this.escaped = z;
        this.text = str.toString();
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && EscapableText.class == obj.getClass()) {
            EscapableText escapableText = (EscapableText) obj;
            return this.escaped == escapableText.escaped && AppUtils.equalsNullSafe(this.text, escapableText.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() + (Boolean.hashCode(this.escaped) * 31);
    }

    @Override
    public final String toString() {
        String str = this.text;
        if (this.escaped) {
            StringBuilder sb = new StringBuilder();
            JsonEscapes.appendQuoted(str, sb);
            str = sb.toString();
        }
        return str;
    }
}
