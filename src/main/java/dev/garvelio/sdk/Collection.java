package dev.garvelio.sdk;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * One page of a list: the number of all matches, where the page starts and its entries.
 */
public class Collection<T> {
    private Integer totalResults;
    private Integer startIndex;
    private List<T> entry;

    @JsonSetter("totalResults")
    public void setTotalResults(Integer value) {
        this.totalResults = value;
    }

    @JsonGetter("totalResults")
    public Integer getTotalResults() {
        return this.totalResults;
    }

    @JsonSetter("startIndex")
    public void setStartIndex(Integer value) {
        this.startIndex = value;
    }

    @JsonGetter("startIndex")
    public Integer getStartIndex() {
        return this.startIndex;
    }

    @JsonSetter("entry")
    public void setEntry(List<T> value) {
        this.entry = value;
    }

    @JsonGetter("entry")
    public List<T> getEntry() {
        return this.entry;
    }
}
