/*
 * Writes a BinaryImage into a Firebase encoder context as four named fields (base address, size,
 * name and uuid), through a shared singleton and static field descriptors.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BinaryImageEncoder implements ObjectEncoder {
  public static final BinaryImageEncoder instance = new BinaryImageEncoder();
  
  public static final FieldDescriptor baseAddressKey = FieldDescriptor.of("baseAddress");
  public static final FieldDescriptor sizeKey = FieldDescriptor.of("size");
  public static final FieldDescriptor nameKey = FieldDescriptor.of("name");
  public static final FieldDescriptor uuidKey = FieldDescriptor.of("uuid");

  @Override
  public final void encode(Object value, Object contextObject) throws IOException {
    BinaryImage image = (BinaryImage) value;
    ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
    // The value must really be a BinaryImageData; any other BinaryImage implementation fails here
    // with a ClassCastException.
    BinaryImageData data = (BinaryImageData) image;
    context.add(baseAddressKey, data.baseAddress);
    context.add(sizeKey, data.size);
    context.add(nameKey, data.name);
    // A null uuid is passed on as null rather than as an empty byte array.
    String uuid = data.uuid;
    // The uuid is written as raw bytes
    context.add(uuidKey, uuid != null ? uuid.getBytes(ReportEncoding.CHARSET) : null);
  }
}
