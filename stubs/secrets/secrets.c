/*
 * Stand-in for the app's native "secrets" library (not in the repository): each getter of
 * com.gallavex.core.Secrets answers the value stored under its own name in a settings file, named
 * by the system property "secrets.file" or else the environment variable SECRETS_FILE (lines
 * "name=value", '#' starts a comment). A name that is missing, or a file that can't be read,
 * gives "". The package key argument is not used.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void settings_path(JNIEnv *env, char *path, size_t size)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                       "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "secrets.file");
    jstring value = (jstring)(*env)->CallStaticObjectMethod(env, system, get_property, key);
    const char *from_env = getenv("SECRETS_FILE");

    path[0] = '\0';
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        strncpy(path, chars, size - 1);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    } else if (from_env != NULL) {
        strncpy(path, from_env, size - 1);
    }
    path[size - 1] = '\0';
}

static jstring lookup(JNIEnv *env, const char *name)
{
    char path[4096];
    char line[4096];
    char value[4096] = "";
    size_t name_length = strlen(name);
    FILE *file;

    settings_path(env, path, sizeof path);
    file = path[0] != '\0' ? fopen(path, "r") : NULL;
    if (file != NULL) {
        while (fgets(line, sizeof line, file) != NULL) {
            if (line[0] == '#' || strncmp(line, name, name_length) != 0 || line[name_length] != '=')
                continue;
            strncpy(value, line + name_length + 1, sizeof value - 1);
            value[strcspn(value, "\r\n")] = '\0';
            break;
        }
        fclose(file);
    }
    return (*env)->NewStringUTF(env, value);
}

#define SECRET(name)                                                                       \
    JNIEXPORT jstring JNICALL Java_com_gallavex_core_Secrets_##name(JNIEnv *env, jobject self, \
                                                                    jstring package_key)   \
    {                                                                                      \
        return lookup(env, #name);                                                         \
    }

SECRET(getAppCenterKey)
SECRET(getUSClientId)
SECRET(getUSClientSecret)
SECRET(getUSTenantId)
SECRET(getGooglePlacesKey)
SECRET(getKumulosApiKey)
SECRET(getKumulosSecretKey)
SECRET(getMenuApiKey)
SECRET(getOrderApiKey)
