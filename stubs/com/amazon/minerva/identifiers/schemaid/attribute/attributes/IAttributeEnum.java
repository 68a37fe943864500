// Stand-in for the metrics client's schema attribute key.
package com.amazon.minerva.identifiers.schemaid.attribute.attributes;

public interface IAttributeEnum {
}
