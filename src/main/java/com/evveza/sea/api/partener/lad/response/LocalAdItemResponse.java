/*
 * Adds nothing to BaseData and is the data class LocalAdResponse reports to its base type.
 */
package com.evveza.sea.api.partener.lad.response;

import com.evveza.sea.api.response.BaseData;

public class LocalAdItemResponse extends BaseData {

}
