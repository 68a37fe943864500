/*
 * Message event kinds, each with a fixed wire number returned by `getNumber`.
 */
package app.messaging;

import proto.EnumLite;

public enum EventType implements EnumLite {
   UNKNOWN_EVENT(0),
   MESSAGE_DELIVERED(1),
   MESSAGE_OPEN(2);
 
   private final int number_;

   private EventType(int number) {
    this.number_ = number;
}

   @Override
   public final int getNumber() {
      return this.number_;
   }
}
