/*
 * Builds ExtendedMessage requests, serializes them and sends the bytes through sendRequest, which
 * hands them to Mobileapp.test and parses the reply. The static helpers differ in the kind and
 * fields they set and in how they read the reply. A reply of kind 5 carries results, and a reply
 * of kind 1 leads to an error whose mode can select the exception. Request buffers are zeroed
 * after sending.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;


import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.Executor;

import mobileapp.Mobileapp;

public final class AuthServiceClient {
  public static AuthServiceClient instance;
  public static final AuthServiceClient TYPE_ONE = new AuthServiceClient(1);
  public static final AuthServiceClient TYPE_TWO = new AuthServiceClient(2);
  public static final AuthServiceClient TYPE_THREE = new AuthServiceClient(3);

  public final int kind;

  public AuthServiceClient(int kind) {
    this.kind = kind;
  }

  /**
   * Sends kind 503 with payload as the second name. A kind-5 reply holding exactly one
   * ConfigMessage is converted, a kind-1 reply is turned into an exception by ActivityTracker, and
   * anything else, including no reply, throws AppException(20).
   */
  public static AuthMessage parsePayload(String payload) throws AppException {
    ExtendedMessage request = new ExtendedMessage();
    request.kind = 503;
    request.names = new String[2];
    request.names[0] = "";
    request.names[1] = payload;
    ExtendedMessage response = sendRequest(MessageNano.toByteArray(request));
    if (response != null) {
      int kind = response.kind;
      ConfigMessage[] params;
      if (
          kind == 5
          && (params = response.params).length == 1
      ) {
        return ModelConverters.toAuthMessage(params[0]);
      }
      if (kind == 1) {
        TalnoNo.getInstance().activityTracker.getClass();
        throw ActivityTracker.toException(response);
      }
    }
    throw new AppException(20);
  }

  public static ExtendedMessage requestWithType(int type) {
    ExtendedMessage extendedMessage = new ExtendedMessage();
    extendedMessage.kind = type;
    return sendRequest(MessageNano.toByteArray(extendedMessage));
  }

  /**
   * Unlike requestWithType, this passes a kind-1 reply to ActivityTracker.handleFailure and
   * returns null, so null means no reply, an unparsable reply or an error that was already
   * handled.
   */
  public static ExtendedMessage requestAndHandleError(ExtendedMessage request) {
    ExtendedMessage extendedMessage = sendRequest(MessageNano.toByteArray(request));
    if (extendedMessage != null && extendedMessage.kind == 1) {
      ActivityTracker.handleFailure(extendedMessage);
      extendedMessage = null;
    }
    return extendedMessage;
  }

  /**
   * Passes LogConfig.sink to Mobileapp.setSink before each call and zeroes request after the call
   * returns, so callers must not reuse the array. Returns null when there is no reply or the reply
   * cannot be parsed.
   */
  public static ExtendedMessage sendRequest(byte[] request) {
    AuthBridge bridge = LogConfig.sink;
    Mobileapp.setSink(bridge);
    byte[] data = Mobileapp.test(request);
    Arrays.fill(request, (byte) 0);
    if (data != null) {
      try {
        return ExtendedMessage.parseFrom(data);
      } catch (InvalidProtocolBufferNanoException e) {
        // An unparsable response is treated as no response.
      }
    }
    return null;
  }

  /**
   * Consumes the pin: its value and digit count are reset to 0 once copied into the request. With
   * no pin, the id sent is 0.
   */
  public static void registerCredential(
      PinConfig pin,
      boolean biometric, byte[] secret) throws RegistrationException {
    ExtendedMessage request = new ExtendedMessage();
    request.kind = 12;
    if (pin != null) {
      request.ids = new int[1];
      request.ids[0] = pin.value;
      pin.value = 0;
      pin.digitCount = 0;
    } else {
      request.ids = new int[1];
      request.ids[0] = 0;
    }
    request.flags = new boolean[1];
    request.flags[0] = biometric;
    request.blobs = new byte[1][];
    request.blobs[0] = secret;
    request.names = new String[1];
    request.names[0] = null;
    // Serializing comes before the wipes, so the sent payload still carries the pin and the
    // secret. The request's id and the caller's secret array, which is shared through blobs[0],
    // are then zeroed.
    byte[] payload = MessageNano.toByteArray(request);
    if (pin != null) {
      request.ids[0] = 0;
    }
    if (secret != null) {
      Arrays.fill(request.blobs[0], (byte) 0);
    }
    ExtendedMessage extendedMessage = sendRequest(payload);
    Arrays.fill(payload, (byte) 0);
    // Only a kind-1 reply with mode 256 is reported, as a RegistrationException; any other reply
    // is ignored.
    if (isSpecificError(extendedMessage)) {
      throw new RegistrationException();
    }
  }

  public static void setNetworkConnected(boolean connected) {
    ExtendedMessage extendedMessage = new ExtendedMessage();
    extendedMessage.kind = 910;
    extendedMessage.flags = new boolean[1];
    extendedMessage.flags[0] = connected;
    sendRequest(MessageNano.toByteArray(extendedMessage));
  }

  public static boolean isSpecificError(ExtendedMessage response) {
    return response != null
        && response.kind == 1
        && response.mode == 256;
  }

  public static byte[] decodeImage(
      byte[] luminance,
      int width,
      int height) throws InvalidLinkException {
    ExtendedMessage request = new ExtendedMessage();
    request.kind = 300;
    request.blobs = new byte[1][];
    request.blobs[0] = luminance;
    request.ids = new int[2];
    request.ids[0] = width;
    request.ids[1] = height;
    ExtendedMessage response = sendRequest(MessageNano.toByteArray(request));
    if (response != null) {
      int kind = response.kind;
      // A kind-1 reply with mode 257 throws. A kind-5 reply with at least one blob returns the
      // first blob, and any other reply, or no reply, yields null.
      if (kind == 1 && response.mode == 257) {
        throw new InvalidLinkException();
      }
      byte[][] blobs;
      if (
          kind == 5
          && (blobs = response.blobs).length > 0
      ) {
        return blobs[0];
      }
    }
    return null;
  }

  /**
   * Creates the shared kind-0 instance at most once, under the class lock.
   */
  public static synchronized void getInstance() {
    if (instance == null) {
      instance = new AuthServiceClient(0);
    }
  }

  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  public void onError(Exception e) {}

  public void onTerminated(int code, Serializable detail) {
    switch (code) {
      case 6:
      case 7:
      case 8:
        Throwable error = (Throwable) detail;
    }
  }
}
