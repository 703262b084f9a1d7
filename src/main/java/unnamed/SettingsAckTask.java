/*
 * Background task that applies the peer's HTTP/2 settings to the connection reached through peer.w
 * and acknowledges them. It then moves every open stream's send window by the change in window
 * size. The merge and window math run under both the writer lock and the connection lock. The ACK
 * is written while only the writer lock is held. Stream windows change after both locks are
 * released, and a SettingsAppliedTask is queued last.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class SettingsAckTask extends NamedRunnable {
	public final okhttp3.internal.http2.a peer;
	public final boolean clearPrevious;
	public final Http2Settings settings;

	public SettingsAckTask(okhttp3.internal.http2.a peer, Object[] args, boolean clearPrevious, Http2Settings settings) {
		super("OkHttp %s ACK Settings", args);
		this.peer = peer;
		this.clearPrevious = clearPrevious;
		this.settings = settings;
	}

	@Override
	public final void execute() {
		okhttp3.internal.http2.a peer = this.peer;
		boolean clearPrevious = this.clearPrevious;
		Http2Settings newSettings = this.settings;
		Http2Stream[] http2StreamArr = null;
		long delta = 0;
		synchronized (peer.w.writer) {
			synchronized (peer.w) {
				int previousWindowSize = peer.w.peerSettings.windowSize();
				// clearPrevious wipes every stored flag and value, so only the new frame's
				// settings remain.
				if (clearPrevious) {
					Http2Settings current = peer.w.peerSettings;
					current.setFlags = 0;
					Arrays.fill(current.values, 0);
				}
				Http2Settings merged = peer.w.peerSettings;
				merged.getClass();
				// Only indexes whose bit is set in setFlags are copied. For example, setFlags 128
				// copies index 7 alone.
				for (int i = 0; i < 10; i++) {
					if (((1 << i) & newSettings.setFlags) != 0) {
						merged.set(i, newSettings.values[i]);
					}
				}
				int newWindowSize = peer.w.peerSettings.windowSize();
				// A window size of -1 or an unchanged one leaves delta 0, so no stream changes.
				// Example: going from 65535 to 131071 adds 65536 to each stream's writeWindow.
				if (!(newWindowSize == -1 || newWindowSize == previousWindowSize)) {
					long difference = (long) (newWindowSize - previousWindowSize);
					if (!peer.w.streams.isEmpty()) {
						http2StreamArr = (Http2Stream[]) peer.w.streams.values().toArray(new Http2Stream[peer.w.streams.size()]);
						delta = difference;
					} else {
						delta = difference;
					}
				}
			}
			try {
				Http2Connection http2Connection = peer.w;
				http2Connection.writer.ackSettings(http2Connection.peerSettings);
			} catch (IOException unused) {
				Http2Connection http2Connection2 = peer.w;
				try {
					if (false) {
						throw (IOException) null;
					}
					ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
					http2Connection2.close(errorCode, errorCode);
				} catch (IOException ignored) {
				}
			}
		}
		if (http2StreamArr != null) {
			for (Http2Stream http2Stream : http2StreamArr) {
				synchronized (http2Stream) {
					http2Stream.writeWindow += delta;
					// Waiting writers are woken only when the window grew, because a smaller
					// window cannot unblock them.
					if (delta > 0) {
						http2Stream.notifyAll();
					}
				}
			}
		}
		Http2Connection.EXECUTOR.execute(new SettingsAppliedTask(peer, new Object[]{peer.w.hostname}));
	}
}
