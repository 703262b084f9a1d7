/*
 * Optional variant for a present value. zza returns the held reference whatever default is given,
 * and zzb maps it into a new PresentOptional. Equality, hash and text all come from the held
 * reference.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.ads.zzgui;
import com.google.android.gms.internal.ads.zzguk;

public final class PresentOptional extends zzgui
{
    public final Object reference;

    public PresentOptional(Object reference)
    {
        this.reference = reference;
    }

    @Override
    public final boolean equals(Object o)
    {
        // Equal only to another PresentOptional whose reference is equal; no other zzgui is ever
        // equal.
        return o instanceof PresentOptional ? this.reference.equals(PresentOptional.class.cast(o).reference) : false;
    }

    @Override
    public final int hashCode()
    {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString()
    {
        String text = this.reference.toString();
        int length = text.length();
        // The extra 13 covers the 12 characters of Optional.of( plus the closing parenthesis. For
        // reference text abc the result is Optional.of(abc).
        return StringBuilderUtils.appendAndBuild(new StringBuilder(length + 13), "Optional.of(", text, ")");
    }

    @Override
    public final Object zza(Object defaultValue)
    {
        return this.reference;
    }

    @Override
    public final zzgui zzb(zzgub function)
    {
        Object transformed = function.apply(this.reference);
        zzguk.zzk(transformed, "the Function passed to Optional.transform() must not return null.");
        return new PresentOptional(transformed);
    }
}
