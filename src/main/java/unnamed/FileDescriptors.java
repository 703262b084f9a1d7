package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

/**
 * Static wrappers around {@link Os} file descriptor calls.
 */
public abstract class FileDescriptors {

    /**
     * Closes the given file descriptor.
     *
     * @param fd the file descriptor to close
     */
    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    /**
     * Duplicates the given file descriptor.
     *
     * @param oldFd the file descriptor to duplicate
     * @return the new file descriptor
     */
    public static FileDescriptor dup(FileDescriptor oldFd) {
        // Os.dup declares ErrnoException; it is rethrown unchanged but unchecked, so this method's
        // callers need not declare it.
        try {
            return Os.dup(oldFd);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw only gives the method a definite exit.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Repositions the offset of the given file descriptor.
     *
     * @param fd     the file descriptor to seek
     * @param offset the offset to seek to
     * @param whence the {@code SEEK_} constant to determine the start of the offset
     * @return the resulting offset
     */
    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        // Returns the new offset, measured from the start of the file.
        return Os.lseek(fd, offset, whence);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the checked cause passes through
        // without a throws clause or a wrapper.
        throw (T) thrown;
    }

}
