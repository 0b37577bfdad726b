/*
 * Builds a JSON summary of the apps installed on the device, with each section switched on by its
 * own entry in the remote configuration. buildReport reads every section's config, picks
 * PackageManager flags from the permission sections, and fetches the package list once. It hands
 * that list, or a name-keyed map of it, to the summary helpers, and each helper writes one key
 * into the shared result object. A section whose config is absent is skipped, and errors inside a
 * section are swallowed so the other sections still fill in. buildReport catches every Throwable
 * and returns whatever was written before a failure.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers; every method builds and returns new JSON or writes into the
 * object it is given.
 */
public final class InstalledPackagesReport
{
    /**
     * The result may hold "total", "system", "categories", "groups", "perms", "servicePerms",
     * "intents", "admins", "accessibilityServices" and "versionHash", each present only if its
     * step ran without throwing.
     */
    @NonNull
    public static JSONObject buildReport(@NonNull Context context, @NonNull NameValue[] remoteConfigs)
    {
        final JSONObject result = new JSONObject();
        try
        {
            final JSONArray categories = RemoteConfigs.getJsonArray(remoteConfigs, "categories");
            final JSONArray groups = RemoteConfigs.getJsonArray(remoteConfigs, "groups");
            final JSONObject permissions = RemoteConfigs.getJsonObject(remoteConfigs, "perms");
            final JSONObject servicePermissions = RemoteConfigs.getJsonObject(remoteConfigs, "servicePerms");
            final JSONArray intents = RemoteConfigs.getJsonArray(remoteConfigs, "intents");
            final JSONArray admins = RemoteConfigs.getJsonArray(remoteConfigs, "admins");
            final JSONArray accessibilityServices = RemoteConfigs.getJsonArray(remoteConfigs, "accessibilityServices");
            // Flags start at 0 so the query returns lean PackageInfo objects. requestedPermissions
            // is filled only with GET_PERMISSIONS and services only with GET_SERVICES, and the two
            // permission summaries read nothing else.
            int flags = 0;
            if (permissions != null)
            {
                flags = PackageManager.GET_PERMISSIONS;
            }
            if (servicePermissions != null)
            {
                flags = flags | PackageManager.GET_SERVICES;
            }
            final PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = Collections.emptyList();
            try
            {
                //if this call fails we go on with an empty packages list
                packages = packageManager.getInstalledPackages(flags);
            }
            catch(Exception ignore)
            {
            }
            // Counted from the possibly empty list, so a failed package query reports a total of 0
            // rather than dropping the key.
            result.put("total", packages.size());
            // Always called, even with null categories, because it also writes the "system" count.
            addCategorySummaries(categories, packages, result);
            if (groups != null)
            {
                // Group entries are looked up by package name, so the list is indexed once instead
                // of being scanned for every entry. If filling the map throws, the groups are
                // summarised from whatever was added before the failure.
                final Map<String, PackageInfo> packagesMap = new HashMap<>();
                try
                {
                    for (PackageInfo pi: packages)
                    {
                        packagesMap.put(pi.packageName, pi);
                    }
                }
                catch (Throwable ignore)
                {
                }

                addGroupSummaries(groups, packagesMap, result);
            }
            if (permissions != null)
            {
                // The calling app's own package is excluded from the permission counts.
                final String ownPackage = context.getPackageName();
                try
                {
                    if (permissions.has("names"))
                    {
                        result.put("perms", requestedPermissionSummary(packages, ownPackage, permissions.getJSONArray("names"), permissions.optBoolean("installTime")));
                    }
                }
                catch (JSONException ignore)
                {
                }
            }
            if (servicePermissions != null)
            {
                // Running package names are gathered once and shared across all service
                // permissions, so every entry sees the same snapshot.
                final HashSet<String> runningPackages = PackageUtils.getRunningPackageNames(context);
                final String ownPackage = context.getPackageName();
                try
                {
                    if (servicePermissions.has("names"))
                    {
                        result.put("servicePerms", servicePermissionSummary(packages, ownPackage, servicePermissions.getJSONArray("names"), runningPackages, servicePermissions.optBoolean("installTime")));
                    }
                }
                catch (JSONException ignore)
                {
                }
            }
            if (intents != null)
            {
                addIntentSummaries(intents, packageManager, result);
            }
            if (admins != null)
            {
                // Holds the package names of the active device admins. It stays empty if the
                // service is unavailable or the lookup throws, and then every requested admin
                // counts as inactive instead of the section being dropped.
                HashSet<String> activeAdmins = new HashSet<>();
                try
                {
                    DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                    if (devicePolicyManager != null)
                    {
                        List<ComponentName> adminNames = devicePolicyManager.getActiveAdmins();
                        if (!PackageUtils.isEmpty(adminNames))
                        {
                            for (ComponentName adminName : adminNames)
                            {
                                String pkg = adminName.getPackageName();
                                if (!TextUtils.isEmpty(pkg))
                                {
                                    activeAdmins.add(pkg);
                                }
                            }
                        }
                    }
                }
                catch (Throwable ignore)
                {
                }

                // Each entry of the admins config is matched by name against the active set. See
                // countPackagesInSet.
                putPackageNameSet(admins, activeAdmins, "admins", result);

            }
            if (accessibilityServices != null) {
                final HashSet<String> activeAccessibilityServices = PackageUtils.getAccessibilityPackageNames(context);
                putPackageNameSet(accessibilityServices, activeAccessibilityServices, "accessibilityServices", result);
            }
            // A rolling hash h = 31*h + versionCode, seeded with 7, over the packages in list
            // order, so a change in that order changes the value. For example, versionCodes 1 then
            // 2 give 31*7+1 = 218, then 31*218+2 = 6760. The long wraps silently on overflow.
            long versionHash = 7;
            for (int i = 0; i < packages.size(); i++)
            {
                versionHash = 31 * versionHash + packages.get(i).versionCode;
            }
            result.put("versionHash", versionHash);
        }
        catch (Throwable ignore)
        {
        }
        return result;
    }

    /**
     * Builds an Intent from the non-empty arguments and resolves it against the component kind
     * named by targetType. It returns {"count"}, plus "latestInstallTime" when installTime is
     * true. An unknown or null targetType, or a failing query, yields an empty object.
     */
    public static JSONObject queryIntentsSummary(
        @NonNull PackageManager packageManager,
        String targetType,
        String action,
        String data,
        String mimeType,
        String packageName,
        int flags,
        boolean installTime
    ){
        final JSONObject result = new JSONObject();
        final Intent intent = new Intent();
        if (!TextUtils.isEmpty(action))
        {
            intent.setAction(action);
        }
        // The MIME type is used only together with data; a mimeType given without data is ignored.
        if (!TextUtils.isEmpty(data))
        {
            Uri uri = Uri.parse(data);
            if (!TextUtils.isEmpty(mimeType))
            {
                intent.setDataAndType(uri, mimeType);
            }
            else
            {
                intent.setData(uri);
            }
        }
        if (!TextUtils.isEmpty(packageName))
        {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> infos;
        try
        {
            // A null targetType makes this switch throw NullPointerException, which the catch
            // below turns into an empty result.
            switch (targetType)
            {
                case "activity":
                    infos = packageManager.queryIntentActivities(intent, flags);
                    break;
                case "service":
                    infos = packageManager.queryIntentServices(intent, flags);
                    break;
                case "receiver":
                    infos = packageManager.queryBroadcastReceivers(intent, flags);
                    break;
                case "contentProviders":
                    infos = packageManager.queryIntentContentProviders(intent, flags);
                    break;
                default:
                    //unknown target type
                    return result;
            }
        }
        catch (Throwable ignore)
        {
            return result;
        }
        // This counts resolved components, not distinct packages, so one app exposing two matching
        // activities adds 2.
        final int count = infos.size();
        // Stays 0 when no matching package can be looked up, and 0 is still written to the output.
        long latestInstallTime = 0;
        if (installTime)
        {
            for (ResolveInfo ri: infos)
            {
                // Only one of the three info fields is set, depending on the query kind. A result
                // whose matching field is null contributes no install time.
                String infoPackageName = null;
                if (ri.activityInfo != null)
                {
                    infoPackageName = ri.activityInfo.packageName;
                }
                else
                if (ri.serviceInfo != null)
                {
                    infoPackageName = ri.serviceInfo.packageName;
                }
                else
                if (ri.providerInfo != null)
                {
                    infoPackageName = ri.providerInfo.packageName;
                }
                if (!TextUtils.isEmpty(infoPackageName))
                {
                    try
                    {
                        // A package can disappear between the query and this lookup;
                        // NameNotFoundException then simply leaves it out of the maximum.
                        final PackageInfo pi = packageManager.getPackageInfo(infoPackageName, 0);
                        if (pi != null && pi.firstInstallTime > latestInstallTime)
                        {
                            latestInstallTime = pi.firstInstallTime;
                        }
                    }
                    catch (PackageManager.NameNotFoundException ignored)
                    {
                    }
                }
            }
        }
        try
        {
            result.put("count", count);
            if (installTime)
            {
                result.put("latestInstallTime", latestInstallTime);
            }
        }
        catch (JSONException ignore)
        {
        }
        return result;
    }

    /**
     * Counts the entries of setDescription whose "name" is in activePackageNames. Entries that are
     * not objects, or have an empty name, are skipped. A name listed twice is counted twice.
     * Matching entries with an "id" are listed under "data" as {"id"}; matches without one are
     * counted but not listed.
     */
    public static JSONObject countPackagesInSet(HashSet<String> activePackageNames, JSONArray setDescription)
    {
        JSONArray data = new JSONArray();
        int counter = 0;
        for (int i = 0; i < setDescription.length(); i++)
        {
            JSONObject desc = setDescription.optJSONObject(i);
            if (desc != null)
            {
                int id = desc.optInt("id", -1);
                String packageName = desc.optString("name");
                if (!TextUtils.isEmpty(packageName) && activePackageNames.contains(packageName))
                {
                    counter = counter + 1;
                    if (id != -1)
                    {
                        try
                        {
                            JSONObject item = new JSONObject();
                            item.put("id", id);
                            data.put(item);
                        }
                        catch (JSONException ignore)
                        {
                        }
                    }
                }
            }
        }
        JSONObject entry = new JSONObject();
        try
        {
            entry.put("count", counter);
            // "data" is omitted, not written as an empty array, when no matching entry had an id.
            if (data.length() > 0)
            {
                entry.put("data", data);
            }
        }
        catch (JSONException ignore)
        {
        }
        return entry;
    }

    /**
     * For each permission name, counts the apps other than ownPkg that declare at least one
     * service guarded by that permission. Each app counts once per permission. "isRunning" is true
     * if any matching app is running, false if all matching apps are idle, and omitted when
     * nothing matched or runningPackages is null. For example, matches A (idle) then B (running)
     * give count 2 and isRunning true.
     */
    @NonNull
    public static JSONObject servicePermissionSummary(@NonNull List<PackageInfo> apps, @NonNull String ownPkg, @NonNull JSONArray perms, @Nullable HashSet<String> runningPackages, boolean fillInstallTime)
    {
        final JSONObject out = new JSONObject();
        for (int i = 0; i < perms.length(); i++)
        {
            String permId = perms.optString(i);
            if (!TextUtils.isEmpty(permId))
            {
                int permCount = 0;
                long lastPermInstallTime = 0;
                // Tri-state: null means unknown and is left out of the output. Once it becomes
                // TRUE, the else branch cannot reset it, because that branch only fires while the
                // value is still null.
                Boolean isRunning = null;
                for (PackageInfo app : apps)
                {
                    if (app.packageName != null && !app.packageName.equals(ownPkg))
                    {
                        if (app.services != null && app.services.length > 0)
                        {
                            for (ServiceInfo svc : app.services)
                            {
                                // svc.permission may be null for an unguarded service; calling
                                // equals on permId tolerates that.
                                if (permId.equals(svc.permission))
                                {
                                    permCount++;
                                    if (fillInstallTime && app.firstInstallTime > lastPermInstallTime)
                                    {
                                        lastPermInstallTime = app.firstInstallTime;
                                    }
                                    if (runningPackages != null)
                                    {
                                        if (runningPackages.contains(app.packageName))
                                        {
                                            isRunning = Boolean.TRUE;
                                            // This leaves the services loop just as the break at
                                            // the end does, so counting continues with the next
                                            // app.
                                            break;
                                        }
                                        else
                                        if (isRunning == null)
                                        {
                                            isRunning = Boolean.FALSE;
                                        }
                                    }
                                    // Stops after the first matching service, so an app with
                                    // several services guarded by the same permission still adds
                                    // only 1.
                                    break;
                                }
                            }
                        }
                    }
                }
                try
                {
                    final JSONObject permEntry = new JSONObject();
                    permEntry.put("count", permCount);
                    if (isRunning != null)
                    {
                        permEntry.put("isRunning", isRunning.booleanValue());
                    }
                    if (fillInstallTime)
                    {
                        permEntry.put("latestInstallTime", lastPermInstallTime);
                    }
                    out.put(permId, permEntry);
                }
                catch (JSONException ignore)
                {
                }
            }
        }
        return out;
    }

    /**
     * Same counting as servicePermissionSummary, but over the permissions each app requests
     * instead of over service guards. It relies on the package list having been fetched with
     * GET_PERMISSIONS; without it, every count is 0.
     */
    @NonNull
    public static JSONObject requestedPermissionSummary(@NonNull List<PackageInfo> apps, @NonNull String ownPkg, @NonNull JSONArray perms, boolean fillInstallTime)
    {
        final JSONObject out = new JSONObject();
        for (int i = 0; i < perms.length(); i++)
        {
            String permId = perms.optString(i);
            if (!TextUtils.isEmpty(permId))
            {
                int permCount = 0;
                long lastPermInstallTime = 0;
                for (PackageInfo app : apps)
                {
                    if (app.packageName != null && !app.packageName.equals(ownPkg))
                    {
                        if (app.requestedPermissions != null && app.requestedPermissions.length > 0)
                        {
                            for (String rp : app.requestedPermissions)
                            {
                                if (permId.equals(rp))
                                {
                                    permCount++;
                                    if (fillInstallTime && app.firstInstallTime > lastPermInstallTime)
                                    {
                                        lastPermInstallTime = app.firstInstallTime;
                                    }
                                    // Stops after the first match, so each app adds at most 1 per
                                    // permission.
                                    break;
                                }
                            }
                        }
                    }
                }
                try
                {
                    final JSONObject permEntry = new JSONObject();
                    permEntry.put("count", permCount);
                    if (fillInstallTime)
                    {
                        permEntry.put("latestInstallTime", lastPermInstallTime);
                    }
                    out.put(permId, permEntry);
                }
                catch (JSONException ignore)
                {
                }
            }
        }
        return out;
    }

    /**
     * A group entry is either an object {"name","id"} or a plain package-name string. Every entry
     * found in appsMap adds 1 to "count", and a name listed twice adds 2. Object entries are also
     * listed under "data" with their id, plus "installTime" when requested. String entries are
     * counted but never listed. "latestInstallTime" is the greatest first-install time among the
     * entries found.
     */
    @NonNull
    public static JSONObject groupSummary(@NonNull Map<String, PackageInfo> appsMap, @NonNull JSONArray group, boolean fillInstallTime)
    {
        JSONArray data = new JSONArray();
        int counter = 0;
        long lastInstallTime = 0;
        for (int i = 0; i < group.length(); i++)
        {
            JSONObject desc = group.optJSONObject(i);
            String packageName;
            PackageInfo pi;

            Integer id = null;
            if (desc != null)
            {
                packageName = desc.optString("name");
                // optInt returns 0 when "id" is missing, so an object entry without an id is
                // listed with id 0. Only string entries keep id null.
                id = desc.optInt("id");
            }
            else
            {
                packageName = group.optString(i);
            }
            // The key is tested instead of the value, so a name mapped to null still counts but
            // contributes no install time.
            if (appsMap.containsKey(packageName))
            {
                counter = counter + 1;
                pi = appsMap.get(packageName);
                if (pi != null && fillInstallTime && pi.firstInstallTime > lastInstallTime)
                {
                    lastInstallTime = pi.firstInstallTime;
                }
                if (id != null)
                {
                    try
                    {
                        JSONObject item = new JSONObject();
                        item.put("id", id);
                        if (pi != null && fillInstallTime)
                        {
                            item.put("installTime", pi.firstInstallTime);
                        }
                        data.put(item);
                    }
                    catch (JSONException ignore)
                    {
                    }
                }
            }
        }
        JSONObject entry = new JSONObject();
        try
        {
            entry.put("count", counter);
            if (data.length() > 0)
            {
                entry.put("data", data);
            }
            if (fillInstallTime)
            {
                entry.put("latestInstallTime", lastInstallTime);
            }
        }
        catch (JSONException ignore)
        {
        }
        return entry;
    }

    /**
     * Writes an "intents" object keyed by each request's id as a string, with a later request of
     * the same id replacing an earlier one. Requests are skipped when they lack an id, have
     * neither action nor data, or have a type outside the four that queryIntentsSummary handles.
     * If any entry is not a JSON object, getJSONObject throws and the whole "intents" key is left
     * out.
     */
    public static void addIntentSummaries(@NonNull JSONArray intents, @NonNull PackageManager packageManager, @NonNull JSONObject result)
    {
        try
        {
            final JSONObject intentsJson = new JSONObject();
            for (int i = 0; i < intents.length(); i++)
            {
                final JSONObject intentDesc = intents.getJSONObject(i);
                if (!intentDesc.has("id"))
                {
                    //every request MUST have an id
                    continue;
                }

                if (!intentDesc.has("action") && !intentDesc.has("data"))
                {
                    //there MUST be at least one of the following specified on the request
                    continue;
                }

                final String targetType = intentDesc.optString("type");
                // Filtering here keeps unsupported types out of the output entirely, instead of
                // producing the empty object that queryIntentsSummary would return for them.
                if ("activity".equals(targetType) || "service".equals(targetType) || "receiver".equals(targetType) || "contentProviders".equals(targetType))
                {
                    final JSONObject intentSummary = queryIntentsSummary(
                            packageManager,
                            targetType,
                            intentDesc.optString("action"),
                            intentDesc.optString("data"),
                            intentDesc.optString("mimeType"),
                            intentDesc.optString("package"),
                            intentDesc.optInt("flags"),
                            intentDesc.optBoolean("installTime")
                    );
                    intentsJson.put(String.valueOf(intentDesc.optInt("id")), intentSummary);
                }
            }
            result.put("intents", intentsJson);
        }
        catch (JSONException ignore)
        {
        }
    }

    /**
     * Stores the countPackagesInSet result for one requested set under tag in root. If the put
     * fails, root is left without that tag.
     */
    public static void putPackageNameSet(@NonNull JSONArray adminsRequest, @NonNull HashSet<String> activeAdmins, @NonNull final String tag, @NonNull JSONObject root)
    {
        try
        {
            root.put(tag, countPackagesInSet(activeAdmins, adminsRequest));
        }
        catch (JSONException e)
        {
            String.format("Error filling %s packages result", tag);
        }
    }

    /**
     * Always writes "system", the number of packages flagged FLAG_SYSTEM or
     * FLAG_UPDATED_SYSTEM_APP. On API 26 and above, when categories are requested, it also tallies
     * every package with a defined category, split into system and non-system. Packages without
     * applicationInfo are ignored in both counts.
     */
    public static void addCategorySummaries(@Nullable JSONArray categories, @NonNull List<PackageInfo> packages, @NonNull JSONObject result)
    {
        try
        {
            int systemCount = 0;

            final Map<Integer, FlagCounts> counters = new HashMap<>();
            for (PackageInfo packageInfo : packages)
            {
                final ApplicationInfo ai = packageInfo.applicationInfo;
                if (ai != null)
                {
                    // Both flags are low positive bits, so a masked value above 0 means at least
                    // one of them is set.
                    boolean isOn = (ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0;

                    if (isOn)
                    {
                        systemCount++;
                    }

                    // ApplicationInfo.category exists only from API 26, so older devices skip the
                    // per-category tally altogether.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && categories != null && ai.category != ApplicationInfo.CATEGORY_UNDEFINED)
                    {
                        FlagCounts counter = counters.get(ai.category);
                        if (counter == null)
                        {
                            counters.put(ai.category, new FlagCounts(isOn));
                        }
                        else
                        {
                            if (isOn)
                            {
                                counter.onCount++;
                            }
                            else
                            {
                                counter.offCount++;
                            }
                        }
                    }
                }
            }
            result.put("system", systemCount);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && categories != null)
            {
                //only the categories listed in the request are reported
                try
                {
                    JSONObject entry = new JSONObject();
                    for (int i = 0; i < categories.length(); i++)
                    {
                        // Entries that are not integers fall back to CATEGORY_UNDEFINED and are
                        // skipped like an explicit undefined value.
                        final int category = categories.optInt(i, ApplicationInfo.CATEGORY_UNDEFINED);
                        if (category != ApplicationInfo.CATEGORY_UNDEFINED)
                        {
                            final FlagCounts fc = counters.get(category);
                            // A requested category with no installed packages is left out rather
                            // than reported with zero counts.
                            if (fc != null)
                            {
                                final String categoryKey = String.valueOf(category);
                                JSONObject data = new JSONObject();
                                // Zero counts are omitted, so a category with 3 system apps and no
                                // others yields {"system":3}.
                                if (fc.onCount > 0)
                                {
                                    data.put("system", fc.onCount);
                                }
                                if (fc.offCount > 0)
                                {
                                    //non-system packages are reported under "data"
                                    data.put("data", fc.offCount);
                                }

                                entry.put(categoryKey, data);
                            }
                        }
                    }
                    result.put("categories", entry);
                }
                catch (Throwable ignored)
                {
                }
            }
        }
        catch (JSONException ignored)
        {
        }
    }

    /**
     * Each group is keyed by its "name", or by its index as a string when it has none; a later
     * group with the same name replaces the earlier one. Groups without "packages" are skipped. A
     * non-object entry throws, and then no "groups" key is written.
     */
    public static void addGroupSummaries(@NonNull JSONArray groups, Map<String, PackageInfo> packagesMap, @NonNull JSONObject result)
    {
        try
        {
            JSONObject entry = new JSONObject();
            for (int i = 0; i < groups.length(); i++)
            {
                JSONObject groupDesc = groups.getJSONObject(i);
                String groupName = groupDesc.optString("name", String.valueOf(i));
                if (groupDesc.has("packages"))
                {
                    entry.put(groupName, groupSummary(packagesMap, groupDesc.getJSONArray("packages"), groupDesc.optBoolean("installTime")));
                }
            }
            result.put("groups", entry);
        }
        catch (JSONException ignore)
        {
        }
    }
}
