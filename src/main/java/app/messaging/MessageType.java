/*
 * Message categories, each with a fixed wire number returned by `getNumber`, with 0 meaning
 * unknown.
 */
package app.messaging;

import proto.EnumLite;

public enum MessageType implements EnumLite {
   UNKNOWN(0),
   DATA_MESSAGE(1),
   TOPIC(2),
   DISPLAY_NOTIFICATION(3);
 
   private final int number_;

   private MessageType(int number) {
    this.number_ = number;
}

   @Override
   public final int getNumber() {
      return this.number_;
   }
}
