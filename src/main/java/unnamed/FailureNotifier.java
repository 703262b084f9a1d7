/*
 * Runnable that hands a stored exception to the b field of a zzry: mode 0 calls zzt, and any other
 * mode calls zzu.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzry;

public final class FailureNotifier implements Runnable
{
	final public int mode;

	public final zzry source;
	public final Exception exception;

	public FailureNotifier(zzry source, Exception exc, int i)
	{
		// Only 0 is special; every other value takes the zzu path.
		this.mode = i;
		this.source = source;
		this.exception = exc;
	}

	@Override
	public final void run()
	{
		int i = this.mode;
		Exception exc = this.exception;
		zzry source = this.source;
		switch (i)
		{
			case 0:
			{
				String text = zzfm.zza;
				source.b.zzt(exc);
				return;
			}
			default:
			{
				String text = zzfm.zza;
				source.b.zzu(exc);
				return;
			}
		}
	}
}
