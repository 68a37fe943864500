// Stand-in for the metrics client's ChildProfileVerifier: tells the client whether the profile is a child's.
package com.amazon.minerva.client.thirdparty.compliance;

public interface ChildProfileVerifier {
    boolean isChildProfile();
}
