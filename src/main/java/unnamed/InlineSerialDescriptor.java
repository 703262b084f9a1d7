/*
 * Serial descriptor whose isInline always reports true. Equality is structural: it compares the
 * serial name, the type parameter descriptors, and each element's serial name and kind.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class InlineSerialDescriptor extends AbstractSerialDescriptor {
  public final boolean inline = true;

  public InlineSerialDescriptor(String name, DescriptorSerializer generatedSerializer) {
    super(name, generatedSerializer, 1);
  }

  @Override
  public final boolean isInline() {
    return inline;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof InlineSerialDescriptor)) {
      return false;
    }
    SerialDescriptor otherDescriptor = (SerialDescriptor)other;
    if (!serialName.equals(otherDescriptor.getSerialName())) {
      return false;
    }
    InlineSerialDescriptor descriptor = (InlineSerialDescriptor) other;
    // Besides matching serial names, the other descriptor must be inline, have an equal type
    // parameter array and have the same element count. Elements are then compared pair by pair on
    // serial name and kind only, so nested structure below that is not checked.
    if (descriptor.inline && Arrays.equals((SerialDescriptor[]) typeParameterDescriptors.getValue(), (SerialDescriptor[]) descriptor.typeParameterDescriptors.getValue())) {
      if (elementsCount != otherDescriptor.getElementsCount()) return false;
      for (int i = 0; i < elementsCount; i++) {
        if (!AppUtils.equalsNullSafe(getElementDescriptor(i).getSerialName(), otherDescriptor.getElementDescriptor(i).getSerialName()))
          return false;
        if (!AppUtils.equalsNullSafe(getElementDescriptor(i).getKind(), otherDescriptor.getElementDescriptor(i).getKind())) return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Scales the parent's hash by 31, and int overflow wraps silently.
    return super.hashCode() * 31;
  }
}
