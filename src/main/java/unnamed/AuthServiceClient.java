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

  public static AuthMessage requestAuthToken(String ip) throws AppException {
    ExtendedMessage challenge = new ExtendedMessage();
    challenge.kind = 503;
    challenge.names = new String[2];
    challenge.names[0] = "";
    challenge.names[1] = ip;
    ExtendedMessage response = sendRequest(MessageNano.toByteArray(challenge));
    if (response != null) {
      int value = response.kind;
      ConfigMessage[] paramsArray;
      if (
          value == 5
          && (paramsArray = response.params).length == 1
      ) {
        return ModelConverters.toCredentialParams(paramsArray[0]);
      }
      if (value == 1) {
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

  public static ExtendedMessage requestAndHandleError(ExtendedMessage challenge) {
    ExtendedMessage extendedMessage = sendRequest(MessageNano.toByteArray(challenge));
    if (extendedMessage != null && extendedMessage.kind == 1) {
      TalnoNo.getInstance().activityTracker.getClass();
      ActivityTracker.handleFailure(extendedMessage);
      extendedMessage = null;
    }
    return extendedMessage;
  }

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

  public static void registerCredential(
      PinConfig credentialHandle,
      boolean bool, byte[] arr) throws RegistrationException {
    ExtendedMessage challenge = new ExtendedMessage();
    challenge.kind = 12;
    if (credentialHandle != null) {
      challenge.ids = new int[1];
      challenge.ids[0] = credentialHandle.value;
      credentialHandle.value = 0;
      credentialHandle.digitCount = 0;
    } else {
      challenge.ids = new int[1];
      challenge.ids[0] = 0;
    }
    challenge.flags = new boolean[1];
    challenge.flags[0] = bool;
    challenge.blobs = new byte[1][];
    challenge.blobs[0] = arr;
    challenge.names = new String[1];
    challenge.names[0] = null;
    byte[] request = MessageNano.toByteArray(challenge);
    if (credentialHandle != null) {
      challenge.ids[0] = 0;
    }
    if (arr != null) {
      Arrays.fill(challenge.blobs[0], (byte) 0);
    }
    ExtendedMessage extendedMessage = sendRequest(request);
    Arrays.fill(request, (byte) 0);
    if (isSpecificError(extendedMessage)) {
      throw new RegistrationException();
    }
  }

  public static void setDebugMode(boolean debugMode) {
    ExtendedMessage extendedMessage = new ExtendedMessage();
    extendedMessage.kind = 910;
    extendedMessage.flags = new boolean[1];
    extendedMessage.flags[0] = debugMode;
    sendRequest(MessageNano.toByteArray(extendedMessage));
  }

  public static boolean isSpecificError(ExtendedMessage response) {
    return response != null
        && response.kind == 1
        && response.mode == 256;
  }

  public static byte[] decryptRange(
      byte[] start,
      int end,
      int extremeEnd) throws InvalidLinkException {
    ExtendedMessage challenge = new ExtendedMessage();
    challenge.kind = 300;
    challenge.blobs = new byte[1][];
    challenge.blobs[0] = start;
    challenge.ids = new int[2];
    challenge.ids[0] = end;
    challenge.ids[1] = extremeEnd;
    ExtendedMessage response = sendRequest(MessageNano.toByteArray(challenge));
    if (response != null) {
      int value = response.kind;
      if (value == 1 && response.mode == 257) {
        throw new InvalidLinkException();
      }
      byte[][] blobs;
      if (
          value == 5
          && (blobs = response.blobs).length > 0
      ) {
        return blobs[0];
      }
    }
    return null;
  }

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
