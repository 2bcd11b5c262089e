/*
 * Contract for reading values in order: primitives and strings, enums by descriptor, null markers,
 * nested structures through beginStructure and inline values, with getSerializersModule supplying
 * the registered serializers.
 */
package unnamed;

public interface Decoder {
   SerializerRegistry getSerializersModule();

   byte decodeByte();

   short decodeShort();

   int decodeInt();

   long decodeLong();

   float decodeFloat();

   double decodeDouble();

   boolean decodeBoolean();

   char decodeChar();

   String decodeString();

   int decodeEnum(TypeDescriptor descriptor);

   Void decodeNull();

   boolean decodeNotNullMark();

   Object decodeSerializableValue(ValueDeserializer deserializer);

   StructureDecoder beginStructure(TypeDescriptor descriptor);

   Decoder decodeInline(TypeDescriptor descriptor);
}
