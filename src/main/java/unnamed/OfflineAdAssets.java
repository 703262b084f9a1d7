/*
 * Value object for an offline ad's advertiser name, image URL and icon. imageUrl is required,
 * while the name and icon may be null. equals, hashCode and toString all cover all three fields
 * and treat a null name or icon as a value of its own.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class OfflineAdAssets {
    public final Drawable icon;
    public final String advertiserName;
    public final String imageUrl;

    public OfflineAdAssets(String advertiserName, String imageUrl, Drawable icon) {
        // ThrowHelper is expected to throw; the following throw null raises NullPointerException
        // anyway if it returns.
        if (imageUrl == null) {
            ThrowHelper.throwNullPointer("Null imageUrl");
            throw null;
        }
        this.imageUrl = imageUrl;
        this.icon = icon;
        this.advertiserName = advertiserName;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineAdAssets) {
            OfflineAdAssets offlineAdAssets = (OfflineAdAssets) obj;
            String name = this.advertiserName;
            String otherName = offlineAdAssets.advertiserName;
            // Two null names count as equal, and the same rule applies to the icons below.
            if ((name == null ? otherName == null : name.equals(otherName)) && this.imageUrl.equals(offlineAdAssets.imageUrl)) {
                Drawable icon = this.icon;
                Drawable otherIcon = offlineAdAssets.icon;
                if (icon == null ? otherIcon == null : icon.equals(otherIcon)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        String name = this.advertiserName;
        int nameHash = name == null ? 0 : name.hashCode();
        int imageUrlHash = this.imageUrl.hashCode();
        Drawable icon = this.icon;
        // Multiply-and-XOR mixing with int overflow wrapping. With a null name and icon it reduces
        // to ((1000003 * 1000003) ^ imageUrlHash) * 1000003.
        return ((((nameHash ^ 1000003) * 1000003) ^ imageUrlHash) * 1000003) ^ (icon != null ? icon.hashCode() : 0);
    }

    public final String toString() {
        String iconText = String.valueOf(this.icon);
        String name = this.advertiserName;
        String url = this.imageUrl;
        // Presizes the builder: 42 is the 31 characters of the opening literal plus the 11 of ",
        // imageUrl=", 7 is ", icon=" and 1 is the closing brace.
        StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 42 + url.length() + 7 + iconText.length() + 1);
        sb.append("OfflineAdAssets{advertiserName=");
        sb.append(name);
        sb.append(", imageUrl=");
        sb.append(url);
        sb.append(", icon=");
        sb.append(iconText);
        sb.append("}");
        return sb.toString();
    }
}
