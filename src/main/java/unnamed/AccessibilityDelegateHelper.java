/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it
 * unchanged, except for performAction. performAction tries three sources in turn: a custom action
 * registered in the host view's tag list, then the wrapped delegate, then the clickable-span
 * action. For that last source it looks up a weakly held span by id and clicks it only if that
 * span still appears in the host's current accessibility text. The constructor also builds an
 * AccessibilityBridge that keeps a reference back to this helper.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.yalantis.ucrop.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateHelper {
    /**
     * One shared delegate instance, used by the no-argument constructor so those helpers all
     * forward to the same object.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityBridge bridge;

    public AccessibilityDelegateHelper() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateHelper(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        this.bridge = new AccessibilityBridge(this);
    }

    public boolean dispatchPopulateEvent(View host, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public DispatchHolder getNodeProvider(View host) {
        AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
        // DispatchHolder is built with the code 1 around the provider; when the delegate supplies
        // no provider the caller gets null.
        return provider != null ? new DispatchHolder(1, provider) : null;
    }

    public void initializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void initializeNodeInfo(View host, NodeInfoWrapper info) {
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    public void populateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean requestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAction(View host, int action, Bundle args) {
        // A host without this tag gets an empty list, so the loop below does nothing and the
        // delegate decides alone.
        List actions = (List) host.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.EMPTY_LIST;
        }
        boolean bl = false;
        // only the first entry with a matching action id is used
        for (int i2 = 0; i2 < actions.size(); i2 += 1) {
            ActionEntry entry = (ActionEntry) actions.get(i2);
            if (entry.getActionId() != action) continue;
            Class argumentClass = entry.argumentClass;
            AccessibilityViewCommand command = entry.command;
            if (command != null) {
                // An argument class that cannot be built is logged, and the command then runs
                // with null arguments.
                AccessibilityViewCommand.CommandArguments arguments = null;
                if (argumentClass != null) {
                    try {
                        arguments = (AccessibilityViewCommand.CommandArguments) argumentClass.getDeclaredConstructor(null).newInstance(null);
                        arguments.setBundle(args);
                    } catch (Exception exception) {
                        Log.e("A11yActionCompat", "Failed to execute command with argument class ViewCommandArgument: " + argumentClass.getName(), exception);
                    }
                }
                // If a matching entry has no command, bl stays false and the break still ends the
                // search, so later entries with the same id are never tried.
                bl = command.perform(host, arguments);
            }
            break;
        }
        // The short-circuit means the wrapped delegate is consulted only when no registered
        // command reported success.
        bl = bl || this.delegate.performAccessibilityAction(host, action, args);
        if (!bl && action == R.id.accessibility_action_clickable_span && args != null) {
            bl = false;
            // A missing id yields -1, which finds nothing unless a span was stored under that key.
            int n = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray<WeakReference<ClickableSpan>> mClickableSpans = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
            if (mClickableSpans != null) {
                WeakReference<ClickableSpan> reference = mClickableSpans.get(n);
                if (reference != null) {
                    ClickableSpan span = reference.get();
                    if (span != null) {
                        ClickableSpan[] clickableSpans = null;
                        // A fresh node info is created so the check uses the host's current text,
                        // not the text present when the span id was registered.
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        if (text instanceof Spanned) {
                            clickableSpans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        }
                        for (int i = 0; clickableSpans != null && i < clickableSpans.length; i++) {
                            // A span still held by the weak reference but no longer part of the
                            // text is not clicked, and the result stays false.
                            if (span.equals(clickableSpans[i])) {
                                span.onClick(host);
                                bl = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return bl;
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendEventUnchecked(View host, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(host, event);
    }
}
