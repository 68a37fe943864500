// Stand-in for the identity SDK's MAPError: the errors the sign-in service answers with, by code.
package com.amazon.identity.auth.device.api;

public class MAPError {
    private final int errorCode;

    MAPError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The error with this code, or the given default when no error has it. */
    public static MAPError getErrorFromValue(int errorCode, MAPError defaultError) {
        for (MAPError error : CommonError.ALL) {
            if (error.errorCode == errorCode) {
                return error;
            }
        }
        return defaultError;
    }

    public static final class CommonError extends MAPError {
        public static final CommonError OPERATION_CANCELLED = new CommonError(1);
        public static final CommonError PARSE_ERROR = new CommonError(2);
        public static final CommonError NO_ACCOUNT = new CommonError(3);
        public static final CommonError BAD_REQUEST = new CommonError(4);
        public static final CommonError NETWORK_ERROR = new CommonError(5);
        public static final CommonError INVALID_RESPONSE = new CommonError(6);

        static final CommonError[] ALL = {OPERATION_CANCELLED, PARSE_ERROR, NO_ACCOUNT, BAD_REQUEST, NETWORK_ERROR,
                INVALID_RESPONSE};

        private CommonError(int errorCode) {
            super(errorCode);
        }
    }

    /** Errors of the actor (profile) calls. */
    public static final class ActorError extends MAPError {
        public static final ActorError GET_ACTOR_ACCESS_TOKEN_FAILED = new ActorError(101);

        private ActorError(int errorCode) {
            super(errorCode);
        }
    }
}
