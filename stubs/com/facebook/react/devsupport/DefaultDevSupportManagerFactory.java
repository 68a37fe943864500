// Stand-in for React Native's DefaultDevSupportManagerFactory.
package com.facebook.react.devsupport;

public class DefaultDevSupportManagerFactory implements DevSupportManagerFactory {
}
