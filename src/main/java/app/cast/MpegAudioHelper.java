/*
 * Combines MPEG audio frame-header arithmetic with an HMAC key parser. frameSize checks the sync
 * bits and reserved field values of a 32-bit header, then derives a frame length from the version,
 * layer, bitrate index, sample rate index and padding bit. samplesPerFrame gives the sample count
 * for the same version and layer codes. parseKey turns a serialized record into an HMAC key: the
 * size, tag and hash come from the parsed proto, while the prefix variant and id requirement come
 * from the record. No instance state is kept, and supply reads a feature flag on each call.
 */
package app.cast;

import app.measurement.ValueAdapter;
import app.measurement.ValueEncoder;

import app.measurement.KeyParser;

import java.security.GeneralSecurityException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.FeatureFlags;

import app.measurement.SecretAccess;
import app.measurement.ProtoParseException;
import app.measurement.HmacFormats;
import app.measurement.ProtoRegistry;
import app.measurement.SecretBytes;
import app.measurement.EnumMapping;
import app.measurement.HmacKeyBuilder;
import app.measurement.ParsedKeyRecord;
import app.measurement.HmacParametersBuilder;
import app.measurement.HashType;
import app.measurement.KeyRecord;
import app.measurement.HmacVariant;
import app.measurement.HmacParameters;
import app.measurement.HmacKeyProto;

public class MpegAudioHelper implements ConfigProvider, app.service.ParameterResolver, app.service.ServiceComponent, KeyParser {

    public static final ConfigProvider PROVIDER = new MpegAudioHelper();
    public static final MpegAudioHelper INSTANCE_B = new MpegAudioHelper();
    public static final MpegAudioHelper INSTANCE_C = new MpegAudioHelper();

    public static boolean matchesPattern(String input) {
        Pattern pattern = Pattern.compile("");

        Matcher matcher = pattern.matcher(input);

        return matcher.matches();
    }

    @Override
    public String resolve(String paramName, String regex) {
        return null;
    }

    public static int frameSize(int header) {
        // A word without the 11-bit sync pattern is rejected. Each check below also returns -1 for
        // a reserved field value, so -1 always means no usable frame.
        if (!isValidHeader(header))
            return -1;
        // Bits 19-20 hold the version: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5 and 1 is reserved.
        int version = header >>> 19 & 0x3;
        if (version == 1)
            return -1;
        // Bits 17-18 hold the layer in reverse order: 3 is Layer I, 2 Layer II, 1 Layer III and 0
        // is reserved.
        int layer = header >>> 17 & 0x3;
        if (layer == 0)
            return -1;
        // Bitrate indexes 0 and 15 are rejected, so bitrateSlot below always falls between 0 and
        // 13.
        int bitrateIndex = header >>> 12 & 0xF;
        if (bitrateIndex == 0 || bitrateIndex == 15)
            return -1;
        int sampleRateIndex = header >>> 10 & 0x3;
        // Index 3 is reserved, and rejecting it keeps the SAMPLE_RATES lookup within its three
        // entries.
        if (sampleRateIndex == 3)
            return -1;
        int bitrates[];
        int bitrateSlot = bitrateIndex - 1;
        int sampleRate = SAMPLE_RATES[sampleRateIndex];
        // The table holds the base rates; version 2 halves them and version 0 quarters them, so
        // index 0 gives 44100, 22050 or 11025.
        if (version == 2) {
            sampleRate /= 2;
        } else if (version == 0) {
            sampleRate /= 4;
        }
        // When bit 9 is set, padding adds one slot to the frame.
        int padding = header >>> 9 & 0x1;
        if (layer == 3) {
            if (version == 3) {
                bitrates = BITRATES_L1;
            } else {
                bitrates = BITRATES_L2;
            }
            return ((bitrates[bitrateSlot] * 12 / sampleRate) + padding) * 4;
        }
        // For Layers II and III, MPEG-1 Layer II and MPEG-1 Layer III each use their own table,
        // and every other version shares BITRATES_V2_L3.
        if (version == 3) {
            if (layer == 2) {
                bitrates = BITRATES_L3_V1;
            } else {
                bitrates = BITRATES_V2;
            }
        } else {
            bitrates = BITRATES_V2_L3;
        }
        int coefficient;
        int table[] = bitrates;
        // The coefficient is 72 only for Layer III (layer code 1) outside MPEG-1; every other case
        // uses 144.
        if (version == 3) {
            coefficient = 144;
        } else if (layer == 1) {
            coefficient = 72;
        } else {
            coefficient = 144;
        }
        // For version 3, the table entry is passed to d_2.a first and the coefficient second; for
        // the other versions, these two arguments are passed the other way round.
        if (version == 3) {
            return androidx.media3.extractor.d_2.a(table[bitrateSlot], coefficient, sampleRate, padding);
        }
        return androidx.media3.extractor.d_2.a(coefficient, table[bitrateSlot], sampleRate, padding);
    }

    public static boolean isValidHeader(int header) {
        // -2097152 is 0xFFE00000, so this holds exactly when the top 11 bits are all set.
        return ((header & 0xFFE00000) == -2097152);
    }

    public static final String MPEG_MIME_TYPES[] = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    public static final int BITRATES_L1[] = {};
    public static final int BITRATES_L2[] = {};
    public static final int BITRATES_L3_V1[] = {};
    public static final int BITRATES_V2[] = {};
    public static final int BITRATES_V2_L3[] = {};


    public static final ValueAdapter TYPE_ADAPTER = new ValueAdapter();
    public static final ValueEncoder ENCODER_B = new ValueEncoder();
    public static final MpegAudioHelper INSTANCE_CC = new MpegAudioHelper();
    /**
     * Indexed by the 2-bit sample rate field of the header; index 3 is rejected before any lookup.
     */
    public static final int SAMPLE_RATES[] = {44100, 48000, 32000};

    /**
     * Takes the same codes as frameSize. Layer code 2 gives 1152, and layer code 1 gives 1152 for
     * version 3 and 576 otherwise. Every other layer code, including 3 and the reserved 0, gives
     * 384; for example, version 2 with layer 1 gives 576.
     */
    public static int samplesPerFrame(int version, int layer) {
        if (layer != 1) {
            if (layer != 2)
                return 384;
            return 1152;
        }
        if (version == 3)
            return 1152;
        return 576;
    }

    @Override
    public app.service.KeyHandle parseKey(KeyRecord serialized, SecretAccess access) throws GeneralSecurityException {
        // The record must be a ParsedKeyRecord; any other KeyRecord throws ClassCastException.
        ParsedKeyRecord record = (ParsedKeyRecord) serialized;
        EnumMapping variants = HmacFormats.VARIANTS;
        // Any other type URL is rejected with IllegalArgumentException. That throw is outside the
        // try, so it is not converted.
        if (record.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                HmacKeyProto proto = HmacKeyProto.parseFrom(record.value, ProtoRegistry.EMPTY);
                // Only version 0 is accepted. The GeneralSecurityException for other versions is
                // not in the catch list, so it leaves with its own message.
                if (proto.getVersion() == 0) {
                    HmacParametersBuilder paramsBuilder = new HmacParametersBuilder();
                    // The key size comes from the actual length of the stored key bytes.
                    paramsBuilder.setKeySize(proto.getKeyValue().size());
                    paramsBuilder.setTagSize(proto.getParams().getTagSize());


                    // The hash type comes from the proto's params, but the variant comes from the
                    // record's output prefix type, so the record decides the variant.
                    paramsBuilder.hashType = (HashType) HmacFormats.HASH_TYPES.fromProto(proto.getParams().getHash());
                    paramsBuilder.variant = (HmacVariant) HmacFormats.VARIANTS.fromProto(record.outputPrefixType);

                    HmacParameters parameters = paramsBuilder.build();
                    HmacKeyBuilder keyBuilder = new HmacKeyBuilder();
                    keyBuilder.parameters = parameters;
                    keyBuilder.keyBytes = SecretBytes.copyOf(proto.getKeyValue().toByteArray());
                    // The id requirement is copied from the record unchanged.
                    keyBuilder.idRequirement = record.idRequirement;

                    return keyBuilder.build();
                } else {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
            } catch (ProtoParseException | IllegalArgumentException e) {
                // A malformed proto, or an argument rejected while building the parameters or the
                // key, ends here as a GeneralSecurityException without the original exception
                // attached.
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        } else {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
    }

    @Override
    public Object supply() {
        app.service.RegistryEntry entry = app.service.ServiceRegistry.ENTRY;


        FeatureFlags flags = FeatureFlags.INSTANCE;
        // The flag is read through FeatureFlags.INSTANCE.get() on every call; nothing is cached
        // here.
        return flags.get().getFlag();
    }
}
