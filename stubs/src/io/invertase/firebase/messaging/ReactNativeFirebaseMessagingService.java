// Stand-in for React Native Firebase Messaging (not available here): the messaging service that hands
// Firebase messages and new tokens to the JavaScript app as device events, when a React instance runs.
package io.invertase.firebase.messaging;

import androidx.annotation.NonNull;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;

public class ReactNativeFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    // Only the message id and data are sent here, unlike the library, which also sends fields such
    // as from, sentTime and notification.
    WritableMap message = Arguments.createMap();
    if (remoteMessage.getMessageId() != null) {
      message.putString("messageId", remoteMessage.getMessageId());
    }
    WritableMap data = Arguments.createMap();
    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
      data.putString(entry.getKey(), entry.getValue());
    }
    message.putMap("data", data);
    emit("messaging_message_received", message);
  }

  @Override
  public void onNewToken(@NonNull String token) {
    WritableMap event = Arguments.createMap();
    event.putString("token", token);
    emit("messaging_token_refresh", event);
  }

  private void emit(String eventName, WritableMap body) {
    ReactNativeHost host = ((ReactApplication) getApplicationContext()).getReactNativeHost();
    ReactApplicationContext context = host.hasInstance() ? host.getReactInstanceManager().getCurrentReactContext() : null;
    if (context != null) {
      context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, body);
    }
  }
}
