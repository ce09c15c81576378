// Stand-in for Firebase's ComponentContainer, the argument a ComponentFactory receives.
package messaging;

public interface RpcClient {
}
