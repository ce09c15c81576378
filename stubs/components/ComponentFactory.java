// Stand-in for Firebase's ComponentFactory.
package components;

import messaging.RpcClient;

public interface ComponentFactory {
    Object create(RpcClient container);
}
