/*
 * Adapts a token owner to a one-argument function whose behavior is fixed by kind at construction.
 * For kind 0 it takes a request holding an id and a value. It calls zzfyr.zza inside a trace
 * numbered 15203, passing the owner's context, the type from typeProvider and the options. It then
 * maps the response to either a built zzggr or a TokenFetcher.failure code, logging a distinct
 * event number for each rejection. For other kinds it tests a zzbei with zzfzf.zza and returns 0
 * or throws. Both paths read shared state only from owner.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbei;
import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzfyr;
import com.google.android.gms.internal.ads.zzfzf;
import com.google.android.gms.internal.ads.zzfzw;
import com.google.android.gms.internal.ads.zzggq;
import com.google.android.gms.internal.ads.zzggr;
import com.google.android.gms.internal.ads.zzggs;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgrf;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.ads.zziew;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.ads.zzinq;

public final class AdTokenFunction implements zzgub {
    /**
     * Supplies eventLogger, typeProvider, context, options and verifier; apply reads them on every
     * call and stores nothing back.
     */
    public final TokenFetcher owner;

    /**
     * Zero selects the fetch path; every other value selects the type check in the default branch.
     */
    public final int kind;

    public AdTokenFunction(TokenFetcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 fetches and validates a token; any other kind checks that the token type is supported.
    @Override
    public final Object apply(Object obj) {
        int kind;
        kind = this.kind;
        TokenFetcher owner = this.owner;
        switch (kind) {
            default:
                zzbei tokenType = (zzbei) obj;
                // A rejected type logs event 15204 with the enum constant's name before
                // TokenException is thrown; an accepted one yields Integer 0.
                if (!zzfzf.zza(tokenType)) {
                    owner.eventLogger.zzc(15204, tokenType.name());
                    throw new TokenException();
                }
                return Integer.valueOf(0);
            case 0:
                zzggt request = (zzggt) obj;
                zzinq typeProvider;
                typeProvider = owner.typeProvider;
                // The current id and value are kept so a fetched token can later be compared with
                // them.
                String currentId = request.zza().zza();
                String currentValue = request.zza().zzb();
                zzgrh logger;
                logger = owner.eventLogger;
                zzgrf trace;
                trace = logger.zza(15203);
                zzfzw response;
                try {
                    // The trace is started before the fetch and finished exactly once. On a throw
                    // it records the throwable, finishes in the finally block and rethrows; on
                    // success it finishes at the line after the try.
                    trace.zza();
                    response = zzfyr.zza(owner.context, 1, (zzbei) typeProvider.zzb(), currentId, currentValue, "1", owner.options);
                } catch (Throwable th) {
                    try {
                        trace.zzb(th);
                        throw th;
                    } finally {
                        trace.zzc();
                    }
                }
                trace.zzc();
                // Status 2 is the default kept only when the response status is 3; the mapping
                // below is 2 to 4, 3 to 2, 4 to 3, 6 to 5 and any other value to 1.
                int status = 2;
                zzggr result;
                // Response status 2 fails with code 4 before the payload is read.
                if (response.zzc == 2) {
                    logger.zzb(15208);
                    result = TokenFetcher.failure(4);
                } else {
                    byte[] payload;
                    payload = response.zzb;
                    // A null or empty payload logs 5010 and fails with code 8.
                    if (payload != null && payload.length != 0) {
                        zzbek parsedToken;
                        try {
                            // Parse failures return at once: a zzige logs 15205 with the exception
                            // and gives code 9, and a NullPointerException logs 15210 and gives
                            // code 10.
                            parsedToken = zzbek.zze(payload, zziew.zzc());
                        } catch (zzige e) {
                            logger.zzd(15205, e);
                            return TokenFetcher.failure(9);
                        } catch (NullPointerException e) {
                            logger.zzb(15210);
                            return TokenFetcher.failure(10);
                        }
                        // The token needs a non-empty id, a non-empty value and a non-empty byte
                        // array from zzc; otherwise 15207 is logged and code 11 returned.
                        if (!parsedToken.zza().zza().isEmpty() && !parsedToken.zza().zzb().isEmpty() && parsedToken.zzc().zzA().length != 0) {
                            // A request equal to the zzh instance accepts any token. Otherwise the
                            // token must differ from the current id or value, so one matching both
                            // logs 15209 and also fails with code 11.
                            if (request.equals(zzggt.zzh()) || !TextUtils.equals(request.zza().zza(), parsedToken.zza().zza()) || !TextUtils.equals(request.zza().zzb(), parsedToken.zza().zzb())) {
                                int responseStatus;
                                responseStatus = response.zzc;
                                if (responseStatus == 4) {
                                    // Only a status 4 response is checked by the verifier, against
                                    // the bytes of zzb; a rejection logs 15206 and gives code 12.
                                    if (!owner.verifier.zza(parsedToken.zzb().zzA())) {
                                        logger.zzb(15206);
                                        return TokenFetcher.failure(12);
                                    }
                                }
                                zzggq resultBuilder = zzggr.zzd();
                                if (responseStatus != 2) {
                                    if (responseStatus != 3) {
                                        status = responseStatus != 4 ? (responseStatus != 6 ? 1 : 5) : 3;
                                    }
                                } else {
                                    status = 4;
                                }
                                resultBuilder.zzd(status);
                                // The returned request carries the token's id and value, with the
                                // type taken again from typeProvider.
                                zzggs requestBuilder = zzggt.zzg();
                                requestBuilder.zza(parsedToken.zza());
                                requestBuilder.zzc((zzbei) typeProvider.zzb());
                                resultBuilder.zza((zzggt) requestBuilder.zzbm());
                                resultBuilder.zzc(parsedToken.zzb());
                                resultBuilder.zzb(parsedToken.zzc());
                                return (zzggr) resultBuilder.zzbm();
                            }
                            logger.zzb(15209);
                        } else {
                            logger.zzb(15207);
                        }
                        result = TokenFetcher.failure(11);
                    } else {
                        logger.zzb(5010);
                        result = TokenFetcher.failure(8);
                    }
                }
                return result;
        }
    }
}
