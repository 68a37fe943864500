// Stand-in for the identity SDK's environment description (which service stage it talks to).
package com.amazon.identity.mobi.common.env;

public class MAPCommonEnvironmentUtils {
}
