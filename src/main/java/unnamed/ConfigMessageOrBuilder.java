/*
 * Interface extending the protobuf MessageOrBuilder contract without adding members.
 */
package unnamed;

import com.explorestack.protobuf.MessageOrBuilder;

public interface ConfigMessageOrBuilder extends MessageOrBuilder {
}
