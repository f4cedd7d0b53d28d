package converter;

public class StatusConverter extends CodeConverter {

    public StatusConverter() {
        super(new String[] {"A", "I"}, new String[] {"Active", "Inactive"});
    }
}
