/*
 * Gives Gson the full generic type BaseListResponse<CategoryBean> for parsing cached category
 * lists.
 */
package app.discovery

import com.google.gson.reflect.TypeToken
import com.minovex.game.mobile.retrofit.bean.BaseListResponse
import com.minovex.game.mobile.retrofit.bean.CategoryBean

class CategoryListTypeToken : TypeToken<BaseListResponse<CategoryBean>>()
