/*
 * Jackson serializer for enums that implement Enumerable, writing each one as a two-field object.
 * toJSON returns the plain constant name that the enums' toString uses.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.Enumerable;

import java.io.IOException;

import org.json.JSONException;

public class GeneralSerialization extends JsonSerializer<Enumerable> {

    public GeneralSerialization() {

    }

    @Override
    public void serialize(Enumerable value, JsonGenerator generator, SerializerProvider sp) throws IOException, JsonProcessingException {
        generator.writeStartObject();
        generator.writeFieldName("id");
        // The cast needs an enum constant; for example, PeriodStateEnum.CLOSED gives
        // {"id":1,"name":"CERRADO"}.
        generator.writeNumber(((Enum) value).ordinal());
        generator.writeFieldName("name");
        generator.writeString(value.getNameToDisplay());
        generator.writeEndObject();
    }

    public static String toJSON(Enumerable e) throws JSONException {
        // Returns the constant name, such as "CLOSED", rather than a JSON object.
        return ((Enum) e).name();
    }
}
