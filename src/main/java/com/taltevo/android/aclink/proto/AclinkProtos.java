package com.taltevo.android.aclink.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The protobuf messages a door lock reports, read with the protobuf-javalite runtime. Only the
 * fields the app reads are decoded; the others are skipped, as protobuf does with unknown fields.
 *
 * <pre>
 * message AclinkMessage { DeviceInfo deviceInfo = 1; }
 * message DeviceInfo { bytes wsServerUrl = 1; bytes wifiGatewaySsid = 2; }
 * </pre>
 */
public final class AclinkProtos {
    private AclinkProtos() {
    }

    public static final class AclinkMessage {
        private DeviceInfo deviceInfo = DeviceInfo.DEFAULT;

        public static AclinkMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            AclinkMessage message = new AclinkMessage();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (tag == (1 << 3 | 2)) {
                        message.deviceInfo = DeviceInfo.parseFrom(in.readBytes());
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return message;
        }

        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }
    }

    public static final class DeviceInfo {
        static final DeviceInfo DEFAULT = new DeviceInfo();

        private ByteString wsServerUrl = ByteString.EMPTY;
        private ByteString wifiGatewaySsid = ByteString.EMPTY;

        static DeviceInfo parseFrom(ByteString data) throws IOException {
            DeviceInfo info = new DeviceInfo();
            CodedInputStream in = data.newCodedInput();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    info.wsServerUrl = in.readBytes();
                } else if (tag == (2 << 3 | 2)) {
                    info.wifiGatewaySsid = in.readBytes();
                } else if (!in.skipField(tag)) {
                    break;
                }
            }
            return info;
        }

        public ByteString getWsServerUrl() {
            return wsServerUrl;
        }

        public ByteString getWifiGatewaySsid() {
            return wifiGatewaySsid;
        }
    }
}
