package com.pi.town.api.response;

import com.pi.town.model.DemandType;

import java.util.List;

/**
 * The data of type/list: every demand type.
 */
public class DemandTypeResponse {

    private List<DemandType> types;

    public List<DemandType> getTypes() {
        return types;
    }

    public void setTypes(List<DemandType> types) {
        this.types = types;
    }
}
