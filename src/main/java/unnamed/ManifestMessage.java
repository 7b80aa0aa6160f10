/*
 * Protobuf-lite message with one shared default instance, created and registered when the class
 * loads; dynamicMethod answers the runtime's numbered requests from that instance.
 */
package unnamed;

public final class ManifestMessage extends ProtoLite implements ProtoInterface {
   private static final ManifestMessage defaultInstance;
   private int bitField0_;
   private boolean enabled_;
   private PayloadType type_;

   static {
      ManifestMessage instance = new ManifestMessage();
      defaultInstance = instance;
      registerDefaultInstance(ManifestMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method, ProtoLite other) {
      // After subtracting one: method 1 gives Byte 1, 3 message info, 4 a fresh instance, 5 a
      // builder seeded with the default, and 6 the default itself; any other value gives null.
      int index = method - 1;
      if(index != 0) {
         if(index != 2) {
            if(index != 3) {
               if(index != 4) {
                  return index != 5?null:defaultInstance;
               } else {
                  return new ProtoBuilder(defaultInstance);
               }
            } else {
               return new ManifestMessage();
            }
         } else {
            String empty = "";
            Object[] objects = new Object[]{empty, empty, empty};
            ManifestMessage instance = defaultInstance;
            return new MessageInfo(instance, empty, objects);
         }
      } else {
         return Byte.valueOf((byte)1);
      }
   }
}
