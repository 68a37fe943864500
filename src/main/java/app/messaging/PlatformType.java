/*
 * Platform kinds, each with a fixed wire number returned by `getNumber`, with 0 meaning unknown.
 */
package app.messaging;

import proto.EnumLite;

public enum PlatformType implements EnumLite {
   UNKNOWN_OS(0),
   ANDROID(1),
   IOS(2),
   WEB(3);
 
   private final int number_;
    
   private PlatformType(int number) {
    this.number_ = number;
}

   @Override
   public final int getNumber() {
      return this.number_;
   }
}
