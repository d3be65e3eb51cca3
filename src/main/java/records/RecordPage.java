package records;

import app.data.model.PageResult;

/** One page of records: count and the list (T is the list type). */
public class RecordPage<T> extends PageResult<T> {
}
