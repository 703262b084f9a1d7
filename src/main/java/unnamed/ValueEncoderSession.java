/*
 * Accepts exactly one value per session and writes it through the ObjectEncoderContext. The
 * context is cast to one of four writer types chosen by mode: 0 ProtoObjectWriter, 1 ByteWriter, 2
 * MapWriter, and 3 or any other value JsonWriter. Every add overload first marks the session
 * written, then passes fieldName, the value and nested to that writer. fieldName and nested are
 * mutable fields the caller sets before add. valueWritten is never reset in this class, so one
 * session serves exactly one value.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncoderSession implements ValueEncoderContext {

    /**
     * Passed unchanged as the last argument of every writer call.
     */
    public boolean nested = false;
    /**
     * Set by the first add; any later add of any type sees it and throws EncodingException before
     * writing.
     */
    public boolean valueWritten = false;
    /**
     * Must agree with the actual class of context, or the cast in add throws ClassCastException.
     */
    public final int mode;
    public final ObjectEncoderContext context;
    /**
     * Null unless the caller assigns it before add; it is handed to the writer as is.
     */
    public FieldDescriptor fieldName;

    public ValueEncoderSession(ObjectEncoderContext context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * All four mark methods do the same check-then-set; which one runs depends only on mode.
     */
    public void markWritten() {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
    }

    public void markWrittenAsNested() {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
    }

    public void markWrittenAsArray() {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
    }

    public void markWrittenAsMap() {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        switch (mode) {
            case 0:
                // Marking comes before the write, so if writeObject throws IOException the session
                // still counts as written and cannot take another value.
                markWritten();
                ((ProtoObjectWriter) this.context).writeObject(fieldName, value, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeObject(fieldName, value, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeObject(fieldName, value, nested);
                return this;
            // Case 3 and unknown modes such as 7 both reach JsonWriter.
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeObject(fieldName, value, nested);
                return this;
        }
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        switch (mode) {
            case 0:
                markWritten();
                ((ProtoObjectWriter) this.context).writeInt(fieldName, value ? 1 : 0, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeInt(fieldName, value ? 1 : 0, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeInt(fieldName, value ? 1 : 0, nested);
                return this;
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeInt(fieldName, value ? 1 : 0, nested);
                return this;
        }
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        switch (mode) {
            case 0:
                markWritten();
                ((ProtoObjectWriter) this.context).writeLong(fieldName, value, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeLong(fieldName, value, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeLong(fieldName, value, nested);
                return this;
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeLong(fieldName, value, nested);
                return this;
        }
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        switch (mode) {
            case 0:
                markWritten();
                ((ProtoObjectWriter) this.context).writeInt(fieldName, value, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeInt(fieldName, value, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeInt(fieldName, value, nested);
                return this;
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeInt(fieldName, value, nested);
                return this;
        }
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        switch (mode) {
            case 0:
                markWritten();
                ((ProtoObjectWriter) this.context).writeDouble(fieldName, value, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeDouble(fieldName, value, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeDouble(fieldName, value, nested);
                return this;
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeDouble(fieldName, value, nested);
                return this;
        }
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        switch (mode) {
            case 0:
                markWritten();
                ((ProtoObjectWriter) this.context).writeFloat(fieldName, value, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeFloat(fieldName, value, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeFloat(fieldName, value, nested);
                return this;
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeFloat(fieldName, value, nested);
                return this;
        }
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        switch (mode) {
            case 0:
                markWritten();
                ((ProtoObjectWriter) this.context).writeObject(fieldName, value, nested);
                return this;
            case 1:
                markWrittenAsMap();
                ((ByteWriter) this.context).writeObject(fieldName, value, nested);
                return this;
            case 2:
                markWrittenAsArray();
                ((MapWriter) this.context).writeObject(fieldName, value, nested);
                return this;
            case 3:
            default:
                markWrittenAsNested();
                ((JsonWriter) this.context).writeObject(fieldName, value, nested);
                return this;
        }
    }
}
